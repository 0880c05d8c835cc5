package com.ixlalix.jihachul.util;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * Reads GL_MAX_TEXTURE_SIZE through a 1x1 off-screen EGL surface, once per process.
 */
public class GetMaxtextureSizeSurfaceView {
    private static final String TAG = "GetMaxtextureSize";

    private static int mMaxTextureSize = -1;

    /**
     * 0 when no GL context can be made, so callers then keep to software drawing.
     */
    public static synchronized int getMaximumTextureSize() {
        if (mMaxTextureSize >= 0) {
            return mMaxTextureSize;
        }

        int[] size = new int[1];
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display != null && EGL14.eglInitialize(display, version, 0, version, 1)) {
                int[] configAttribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] numConfigs = new int[1];
                if (EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, numConfigs, 0) && numConfigs[0] > 0) {
                    EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                            new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                    EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                            new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
                    if (context != null && surface != null && EGL14.eglMakeCurrent(display, surface, surface, context)) {
                        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
                        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                    }
                    if (surface != null) EGL14.eglDestroySurface(display, surface);
                    if (context != null) EGL14.eglDestroyContext(display, context);
                }
                EGL14.eglTerminate(display);
            }
        } catch (Throwable t) {
            IdLog.e(TAG, "no GL context", t);
        }

        mMaxTextureSize = size[0];
        IdLog.i(TAG, "GL_MAX_TEXTURE_SIZE " + mMaxTextureSize);
        return mMaxTextureSize;
    }
}
