/*
 * Bound service exposing one remote call that hands an audio source and a video file to EncodeMux
 * and exports the result to an output path. Each call builds its own mux, sets audio then video,
 * exports, and then always releases the mux and unregisters the caller's callback. Failures reach
 * the caller only as a false return.
 */
package com.teltario.ephotomusicprovider;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

public class EPhotoMusicProviderService extends Service {
	private final String TAG = "EPhotoMusicProviderService";
	
	private final IEPhotoMusicProviderService.Stub mBinder = new IEPhotoMusicProviderService.Stub() {
		@Override
		public boolean encodeAudio(String outputDir, int sourceId, String audioFileName, String videoFileName, String outputPath, ICallback callback) throws RemoteException {
			final RemoteCallbackList<ICallback> callbacks = new RemoteCallbackList<ICallback>();
			
			// Registered only for this call and removed in finally; each call has its own
			// list, and EncodeMux receives all of it.
			callbacks.register(callback);
			EncodeMux mux = null;
			try {
				mux = new EncodeMux(outputDir, callbacks);
				mux.setAudio(EPhotoMusicProviderService.this, sourceId, audioFileName);
				mux.setVideo(videoFileName);
				mux.doExport(outputPath);
			} catch (Exception e) {
				// Any exception from setup or export is swallowed here, so the caller only sees
				// false.
				return false;
			} finally {
				// mux is still null if the EncodeMux constructor threw, so release is skipped in
				// that case.
				if (mux != null) {
					mux.release();
				}
				callbacks.unregister(callback);
			}
			return true;
		}
	};
	
	@Override
	public IBinder onBind(Intent intent) {
		// Every client that binds gets this same stub instance.
		return mBinder;
	}
}
