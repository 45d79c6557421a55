// Stand-in for kr.co.namee.permissiongen.PermissionGen: request() asks for the permissions not yet
// granted through ActivityCompat.requestPermissions; when all are granted already (or below
// Android 6) it calls the @PermissionSuccess method of the request code at once. The activity
// passes onRequestPermissionsResult on, which calls the @PermissionSuccess or @PermissionFail
// method whose requestCode matches.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        if (Build.VERSION.SDK_INT < 23) {
            invoke(activity, PermissionSuccess.class, requestCode);
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, PermissionSuccess.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // 请求被打断时 grantResults 为空，按拒绝处理
        invoke(activity, granted && grantResults.length > 0 ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private static void invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
        // Only public methods (inherited ones too) are searched, and an exception from the called
        // method is rethrown; the library searches the activity class's own declared methods,
        // makes a non-public one accessible, and only prints such an exception.
        for (Method m : activity.getClass().getMethods()) {
            Annotation a = m.getAnnotation(type);
            int code = a instanceof PermissionSuccess ? ((PermissionSuccess) a).requestCode()
                    : a instanceof PermissionFail ? ((PermissionFail) a).requestCode() : -1;
            if (a != null && code == requestCode && m.getParameterTypes().length == 0) {
                try {
                    m.invoke(activity);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
    }
}
