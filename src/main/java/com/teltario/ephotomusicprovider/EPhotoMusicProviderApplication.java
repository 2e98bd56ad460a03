/*
 * Empty Application subclass; adds nothing beyond the platform default.
 */
package com.teltario.ephotomusicprovider;

import android.app.Application;

public class EPhotoMusicProviderApplication extends Application {
}
