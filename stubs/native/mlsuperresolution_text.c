/*
 * Stands in for libmlsuperresolution_text.so, the model runtime of Huawei's text super-resolution
 * engine (not available). TextSuperResolutionJNI loads it before the JNI glue; the stand-in glue
 * (mlsuperresolution_text_jni.c) needs nothing from it, so this library is empty and exists only
 * so that the load succeeds.
 */
