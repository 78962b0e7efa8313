package app.accounting.account;

import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;

/**
 * The organisation's transaction numbering and device setting, under the name most callers use:
 * the store is DeviceSettingRepository (getFormatNoSettings, updateTransactionNumber,
 * getDeviceSettings, insertUpdateAppSetting, updateCustomFields, addCustomField,
 * updateBankingDetails, updateDiscountType).
 */
public class FormatNoStore extends DeviceSettingRepository {
}
