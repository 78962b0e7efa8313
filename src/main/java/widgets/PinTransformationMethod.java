package widgets;

import android.text.method.PasswordTransformationMethod;

/**
 * Masks the digits typed into the PIN field of VerifyPinActivity.
 */
public class PinTransformationMethod extends PasswordTransformationMethod {
}
