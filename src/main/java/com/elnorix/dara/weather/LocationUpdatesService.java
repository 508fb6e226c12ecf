/*
 * Runs fused location updates and reports each fix to the app through a local broadcast. Clients
 * bind through LocationBinder and call requestLocationUpdates or removeLocationUpdates; requesting
 * also starts the service so it can outlive its clients. When the last client unbinds while
 * tracking is enabled and no configuration change is under way, the service moves to the
 * foreground with an ongoing notification. A later bind or rebind takes it out of the foreground
 * again. The notification shows the latest fix and has a cancel action that sends a start command
 * which turns tracking off.
 */
package com.elnorix.dara.weather;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationUpdatesService extends Service {

    //private class members
    private static final String TAG = LocationUpdatesService.class.getSimpleName();
    /**
     * Handed to every binding client; getService returns this running instance so the client can
     * call its public methods directly.
     */
    private final IBinder binder = new LocationBinder();

    private Handler handler;
    /**
     * Latest known fix, first from the cached last location and then from each update; the
     * notification text is built from it.
     */
    private Location lastLocation;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private NotificationManager notificationManager;
    /**
     * Set by onConfigurationChanged and cleared on each bind or rebind, so an unbind caused by a
     * configuration change does not push the service into the foreground.
     */
    private boolean changingConfiguration = false;

    // Gives bound clients access to the running service
    public class LocationBinder extends Binder {
        LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

   private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Asks for a fix about every 10 seconds but accepts fixes as often as every 5 seconds, at
        // high accuracy.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void requestLastLocation() {
        try {
            // The cached fix arrives asynchronously, so lastLocation may still be null when the
            // first notification is built; a failed or null result is logged and leaves it
            // unchanged.
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                lastLocation = task.getResult();
                            } else {
                                Log.w(TAG, "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException securityException) {
            Log.e(TAG, "Lost location permission." + securityException);
        }
    }

    private Notification buildNotification() {
        Intent cancelIntent = new Intent(this, LocationUpdatesService.class);
        String formatLocation = TrackingPreferences.formatLocation(lastLocation);
        // onStartCommand checks this extra, so tapping the cancel action turns tracking off
        // instead of only starting the service.
        cancelIntent.putExtra("com.elnorix.dara.weather.started_from_notification", true);
        PendingIntent cancelPendingIntent = PendingIntent.getService(this, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.addAction(R.drawable.ic_launch, getString(R.string.app_name), pendingIntent);
        notificationBuilder.addAction(R.drawable.ic_cancel, getString(R.string.remove_location_updates), cancelPendingIntent);
        notificationBuilder.setContentText(formatLocation);
        notificationBuilder.setContentTitle(TrackingPreferences.getTrackingStatus(this));
        notificationBuilder.setOngoing(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setSmallIcon(R.mipmap.compass);
        notificationBuilder.setTicker(formatLocation);
        notificationBuilder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Matches the channel id created in onCreate for the same API levels.
            notificationBuilder.setChannelId("channel_01");
        }
        return notificationBuilder.build();
    }

    private void onNewLocation(Location location) {
        Log.i(TAG, "New location: " + location);
        lastLocation = location;
        Intent intent = new Intent("com.elnorix.dara.weather.broadcast");
        intent.putExtra("com.elnorix.dara.weather.location", location);
        // Receivers inside this app read the fix from the location extra.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        // The notification is refreshed only while the service is in the foreground; its id equals
        // the one passed to startForeground in onUnbind, so the shown notification is replaced
        // rather than duplicated.
        if (isServiceRunningInForeground(this)) {
            notificationManager.notify(12341234, buildNotification());
        }
    }

    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            // The tracking flag is cleared only after removal succeeds; on a SecurityException it
            // is set back to true.
            TrackingPreferences.setTrackingEnabled(this, false);
            stopSelf();
        } catch (SecurityException securityException) {
            TrackingPreferences.setTrackingEnabled(this, true);
            Log.e(TAG, "Lost location permission. Could not remove updates. " + securityException);
        }
    }

    public void requestLocationUpdates() {
        Log.i(TAG, "Requesting location updates");
        TrackingPreferences.setTrackingEnabled(this, true);
        // Starting the service makes it a started service, so it keeps running after clients
        // unbind instead of ending with the last binding.
        startService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        try {
            // Updates are delivered on the calling thread's looper; if the request throws, the
            // tracking flag set above is reverted.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        } catch (SecurityException securityException) {
            TrackingPreferences.setTrackingEnabled(this, false);
            Log.e(TAG, "Lost location permission. Could not request updates. " + securityException);
        }
    }

    public boolean isServiceRunningInForeground(Context context) {
        // Scans every running service for this class name and returns its foreground flag; returns
        // false when the service is not listed.
        for (ActivityManager.RunningServiceInfo serviceInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (LocationUpdatesService.class.getName().equals(serviceInfo.service.getClassName())) {
                if (serviceInfo.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "in onBind()");
        // A client is bound again, so the foreground notification is removed.
        stopForeground(true);
        changingConfiguration = false;
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changingConfiguration = true;
    }

    @Override
    public void onCreate() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Each result passes only its most recent fix on to onNewLocation.
                onNewLocation(locationResult.getLastLocation());
            }
        };
        createLocationRequest();
        requestLastLocation();
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending work on the handler and stops the HandlerThread started in onCreate.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
    }

    @Override
    public void onRebind(Intent intent) {
        Log.i(TAG, "in onRebind()");
        stopForeground(true);
        changingConfiguration = false;
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service started");
        // Only a start from the notification's cancel action carries this extra; starts from
        // requestLocationUpdates just keep the service running.
        if (intent.getBooleanExtra("com.elnorix.dara.weather.started_from_notification", false)) {
            removeLocationUpdates();
            stopSelf();
        }
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "Last client unbound from service");
        if (!changingConfiguration && TrackingPreferences.isTrackingEnabled(this)) {
            Log.i(TAG, "Starting foreground service");
            // Keeps the service running visibly while tracking continues with no client bound.
            startForeground(12341234, buildNotification());
        }
        // Returning true makes the system call onRebind when a client binds again.
        return true;
    }
}
