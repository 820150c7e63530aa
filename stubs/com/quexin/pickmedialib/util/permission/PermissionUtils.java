/*
 * Stand-in for com.quexin.pickmedialib, which no registry serves: a small working replacement
 * with only the members this app calls.
 */
package com.quexin.pickmedialib.util.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public interface Callback {
        void onDenied();

        void onGranted();
    }

    /**
     * Calls onGranted at once when every permission is held; else asks the system and answers
     * with its result. The reason is what the permissions are for.
     */
    public static void request(Activity activity, String reason, Callback callback, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                RequestFragment fragment = new RequestFragment();
                fragment.callback = callback;
                fragment.permissions = permissions;
                activity.getFragmentManager().beginTransaction().add(fragment, reason).commitAllowingStateLoss();
                return;
            }
        }
        callback.onGranted();
    }

    /**
     * A fragment without a view that receives the system's answer.
     */
    public static class RequestFragment extends Fragment {
        Callback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
