/*
 * Wraps one Android Bitmap in a package-private field with a getter and setter.
 */
package com.cydanex.bookkeeping.models;

import android.graphics.Bitmap;

public class ImageModel {
  Bitmap pic;

    public Bitmap getPic() {
        return pic;
    }

    public void setPic(Bitmap pic) {
        this.pic = pic;
    }
}
