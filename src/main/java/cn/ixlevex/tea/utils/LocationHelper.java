/*
 * Finds the device's location and reports it to one OnLocationListener. startLocating asks the
 * fused provider for its last location asynchronously, tied to the Activity passed as context. If
 * both fine and coarse permissions are granted, it then reads the last known location of each
 * enabled LocationManager provider and reports any that beats the one held; otherwise it calls
 * onPermissionDenied. All paths share lastLocation, and the fused result, arriving later, replaces
 * it regardless of accuracy.
 */
package cn.ixlevex.tea.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.List;

/**
 * 功能描述：获取经纬度的帮助类
 */
public class LocationHelper {

    /**
     * One instance per process. Each getInstance call replaces the kept Context with its argument.
     */
    private static LocationHelper instance;
    /**
     * Must be an Activity when startLocating runs, because of the cast for the success listener.
     */
    private Context context;
    private OnLocationListener listener;
    /**
     * Best location so far, shared by every path; it is never cleared, so one kept from an earlier
     * startLocating call is what new readings are compared against.
     */
    private Location lastLocation = null;
    private FusedLocationProviderClient fusedClient;
    private LocationManager locationManager;
    private boolean started;

    private LocationHelper(Context context) {
        this.context = context;
        // The fused client holds the application Context, so getInstance swapping in another
        // context doesn't affect it.
        fusedClient = LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
    }

    public static LocationHelper getInstance(Context context) {
        if (null == instance) {
            instance = new LocationHelper(context);
        }
        instance.context = context;
        return instance;
    }

    private void updateLocation(Location location) {
        if (null != location) {
            // Replaces the held location whatever its accuracy; a null result is ignored.
            this.lastLocation = location;
            if (null != listener) {
                listener.onLocationChanged(lastLocation);
            }
        }
    }

    /**
     * 使用谷歌的locationProvider
     */
    private void startLocationUpdates() {
        LocationRequest request = new LocationRequest();
        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    // Only the first location ever stored passes here; once lastLocation is set,
                    // this callback drops later updates.
                    if (null == lastLocation) {
                        lastLocation = location;
                        if (null != listener) {
                            listener.onLocationChanged(lastLocation);
                        }
                    }
                }
            }
        };
        // With a null Looper, the fused client delivers callbacks on the calling thread's looper.
        fusedClient.requestLocationUpdates(request, locationCallback, null);
    }

    /**
     * 开始定位
     */
    public void startLocating(OnLocationListener listener) {
        this.listener = listener;
        // Tied to the Activity, so the listener is removed when that Activity stops; the result
        // arrives after this method returns.
        fusedClient.getLastLocation().addOnSuccessListener((Activity) context, location -> updateLocation(location));
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // true limits the list to providers that are currently enabled.
        List<String> providers = locationManager.getProviders(true);
        // Both permissions must be granted; holding only one of them leads to onPermissionDenied.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (null != location) {
                    // 精度更高的location优先
                    if (null == lastLocation || location.getAccuracy() < lastLocation.getAccuracy()) {
                        // A smaller accuracy radius is better, so a 20 m reading replaces a held
                        // 65 m one; each replacement calls the listener, so one pass can report
                        // several times.
                        lastLocation = location;
                        if (null != this.listener) {
                            this.listener.onLocationChanged(lastLocation);
                        }
                    }
                }
            }
        } else {
            if (null != this.listener) {
                this.listener.onPermissionDenied();
            }
        }
    }

    public interface OnLocationListener {
        void onLocationChanged(Location location);

        void onPermissionDenied();
    }
}
