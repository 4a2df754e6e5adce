/*
 * Stands in for libmlsuperresolution_text_jni.so, the JNI glue of Huawei's text super-resolution
 * engine (not available): the native methods of TextSuperResolutionJNI. Instead of running the
 * engine's models, it enlarges the NV21 frame 3x by bilinear interpolation.
 */
#include <jni.h>

#define SCALE 3
#define NV21 17

static int created;

/*
 * models holds the six .om assets one after another; any non-empty buffer of models_length bytes
 * is accepted. Returns 0 on success.
 */
JNIEXPORT jint JNICALL
Java_com_huawei_hms_mlkit_textimagesuperresolution_TextSuperResolutionJNI_createInstance(
        JNIEnv *env, jobject thiz, jstring model_type, jbyteArray models, jint models_length)
{
    if (models == NULL || models_length <= 0 || (*env)->GetArrayLength(env, models) != models_length)
        return 1;
    created = 1;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_huawei_hms_mlkit_textimagesuperresolution_TextSuperResolutionJNI_destroyInstance(
        JNIEnv *env, jobject thiz)
{
    created = 0;
    return 0;
}

/* Resizes a plane of `channels` interleaved samples from sw x sh to dw x dh, pixel centres aligned. */
static void scale_plane(const unsigned char *src, int sw, int sh, unsigned char *dst, int dw, int dh,
        int channels)
{
    for (int y = 0; y < dh; y++) {
        float fy = (y + 0.5f) * sh / dh - 0.5f;
        if (fy < 0)
            fy = 0;
        int y0 = (int) fy, y1 = y0 + 1 < sh ? y0 + 1 : y0;
        float wy = fy - y0;
        for (int x = 0; x < dw; x++) {
            float fx = (x + 0.5f) * sw / dw - 0.5f;
            if (fx < 0)
                fx = 0;
            int x0 = (int) fx, x1 = x0 + 1 < sw ? x0 + 1 : x0;
            float wx = fx - x0;
            for (int c = 0; c < channels; c++) {
                const unsigned char *r0 = src + y0 * sw * channels + c, *r1 = src + y1 * sw * channels + c;
                float top = r0[x0 * channels] * (1 - wx) + r0[x1 * channels] * wx;
                float bottom = r1[x0 * channels] * (1 - wx) + r1[x1 * channels] * wx;
                dst[(y * dw + x) * channels + c] = (unsigned char) (top * (1 - wy) + bottom * wy + 0.5f);
            }
        }
    }
}

/*
 * input and output are ImageData objects. input holds an NV21 frame (buffer, width, height even,
 * format 17); output receives a new buffer of the frame enlarged 3x, with its width, height,
 * format and the input's rotation. The map repeats the input's size and format and adds engine
 * tuning values, which a plain upscale has no use for. Returns 0 on success.
 */
JNIEXPORT jint JNICALL
Java_com_huawei_hms_mlkit_textimagesuperresolution_TextSuperResolutionJNI_superResolutionProcess(
        JNIEnv *env, jobject thiz, jobject params, jobject input, jobject output)
{
    jclass cls = (*env)->GetObjectClass(env, input);
    jfieldID buffer = (*env)->GetFieldID(env, cls, "buffer", "[B");
    jfieldID width = (*env)->GetFieldID(env, cls, "width", "I");
    jfieldID height = (*env)->GetFieldID(env, cls, "height", "I");
    jfieldID rotation = (*env)->GetFieldID(env, cls, "rotation", "I");
    jfieldID format = (*env)->GetFieldID(env, cls, "format", "I");

    int w = (*env)->GetIntField(env, input, width), h = (*env)->GetIntField(env, input, height);
    jbyteArray in = (*env)->GetObjectField(env, input, buffer);
    if (!created || (*env)->GetIntField(env, input, format) != NV21 || (w | h) & 1 || in == NULL
            || (*env)->GetArrayLength(env, in) != w * h * 3 / 2)
        return 1;

    int ow = w * SCALE, oh = h * SCALE;
    jbyteArray out = (*env)->NewByteArray(env, ow * oh * 3 / 2);
    if (out == NULL)
        return 1;
    unsigned char *src = (unsigned char *) (*env)->GetByteArrayElements(env, in, NULL);
    unsigned char *dst = (unsigned char *) (*env)->GetByteArrayElements(env, out, NULL);
    scale_plane(src, w, h, dst, ow, oh, 1);
    /* The interleaved V/U plane follows the Y plane at half size in both directions. */
    scale_plane(src + w * h, w / 2, h / 2, dst + ow * oh, ow / 2, oh / 2, 2);
    (*env)->ReleaseByteArrayElements(env, in, (jbyte *) src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, (jbyte *) dst, 0);

    (*env)->SetObjectField(env, output, buffer, out);
    (*env)->SetIntField(env, output, width, ow);
    (*env)->SetIntField(env, output, height, oh);
    (*env)->SetIntField(env, output, rotation, (*env)->GetIntField(env, input, rotation));
    (*env)->SetIntField(env, output, format, NV21);
    return 0;
}
