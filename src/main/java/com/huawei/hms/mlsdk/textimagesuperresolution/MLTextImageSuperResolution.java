package com.huawei.hms.mlsdk.textimagesuperresolution;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * TISR result.
 *
 */
public class MLTextImageSuperResolution {

    /**
     * The only state of this result. It drives both equals and hashCode.
     */
    private final Bitmap bitmap;

    public MLTextImageSuperResolution(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Determines whether two objects are the same.
     * When comparing the two image object, compare the image objects.
     *
     * @param obj The reference object with which to compare.
     * @return Returns true if obj is this object or holds an equal bitmap.
     */
    @Override
    public boolean equals(Object obj){
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLTextImageSuperResolution)) {
            return false;
        }
        MLTextImageSuperResolution objValue = (MLTextImageSuperResolution) obj;
        // Equality rests only on the bitmap, which keeps it consistent with hashCode.
        return Objects.equal(this.bitmap, objValue.getBitmap());
    }

    /**
     * Returns the bitmap.
     * @return Bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns a hash code value for the bitmap object.
     *
     * @return int
     */
    @Override
    public int hashCode(){
        return Objects.hashCode(bitmap);
    }
}
