/*
 * Gets one position from the platform LocationManager and looks up its address. requestLocation
 * first reuses a last-known fix no older than TIMEOUT. Otherwise it subscribes the shared listener
 * to the enabled providers and schedules timeoutTask; whichever of the first fix and the timeout
 * comes first calls stop, which clears requesting, the pending timeout and the subscriptions.
 * report hands the coordinates to the callback, then geocodes on a new thread and reports the
 * address, or onTimeout when none is found.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统定位服务取一次位置，再反查地址（省份在 Address.getAdminArea）。
 * onLocation 在主线程回调；onAddress 和 onTimeout 可能在工作线程回调，调用方自行切回主线程。
 */
public class LocationHelper {

    /**
     * 超过这个时间还没有位置，就回调 onTimeout。
     */
    public static final long TIMEOUT = 15000;
    public static LocationHelper instance;

    public final Context context;
    public final LocationManager locationManager;
    public final Geocoder geocoder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LocationCallback callback;
    /**
     * True only while updates are requested, so fixes that arrive after stop are ignored.
     */
    public boolean requesting;

    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            stop();
            // The callback is read once into a local, so a concurrent setCallback cannot change it
            // between the null check and the call.
            LocationCallback cb = callback;
            if (cb != null) {
                cb.onTimeout();
            }
        }
    };

    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Both providers may answer; the first fix stops the request, and later ones find
            // requesting false.
            if (requesting) {
                stop();
                report(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Context context) {
        // The application context is kept because the static instance would otherwise hold on to a
        // page.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        this.geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * 定位服务是否开启（GPS 或网络定位任一可用）
     */
    public boolean isLocationEnabled() {
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks once for a position. A recent last-known fix is used at once; otherwise the enabled
     * providers are asked and TIMEOUT later onTimeout is reported if none answered.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // Any earlier request and its timeout are cancelled first, so only one attempt runs at a
        // time.
        stop();
        if (locationManager == null) {
            // With no location service, the timeout is reported at once, but through the handler
            // rather than directly.
            handler.post(timeoutTask);
            return;
        }
        try {
            Location last = null;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    // Keeps the newer of the network and GPS fixes, e.g. times 1000 and 4000 keep
                    // the GPS fix at 4000.
                    if (location != null && (last == null || location.getTime() > last.getTime())) {
                        last = location;
                    }
                }
            }
            // E.g. a fix taken 10 s ago is within the 15000 ms limit and is reported with no new
            // request; a fix 20 s old is not.
            if (last != null && System.currentTimeMillis() - last.getTime() <= TIMEOUT) {
                report(last);
                return;
            }
            requesting = true;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    // Zero minimum time and distance ask for updates as soon as they are
                    // available, delivered on the main looper.
                    locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
                }
            }
            // If no provider is enabled, nothing is requested and only this timeout ends the
            // attempt.
            handler.postDelayed(timeoutTask, TIMEOUT);
        } catch (SecurityException e) {
            // 没有定位权限，按超时处理
            stop();
            handler.post(timeoutTask);
        }
    }

    public void stop() {
        requesting = false;
        handler.removeCallbacks(timeoutTask);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Reports the position, then looks up its address on a worker thread, since Geocoder may go
     * to the network.
     */
    public void report(final Location location) {
        final LocationCallback cb = callback;
        if (cb == null) {
            return;
        }
        cb.onLocation(location.getLatitude(), location.getLongitude());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                try {
                    // At most one address is requested; an exception and an empty list both end in
                    // onTimeout.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        address = addresses.get(0);
                    }
                } catch (Exception e) {
                    common.util.AppUtils.logError("geocode failed: " + e);
                }
                if (address != null) {
                    cb.onAddress(address);
                } else {
                    cb.onTimeout();
                }
            }
        }).start();
    }

    public interface LocationCallback {
        void onLocation(double latitude, double longitude);

        void onAddress(Address address);

        void onTimeout();
    }
}
