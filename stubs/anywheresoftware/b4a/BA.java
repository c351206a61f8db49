// Stand-in for the B4A runtime (a host program).
package anywheresoftware.b4a;

import android.content.Context;
import java.lang.reflect.Method;
import java.util.Locale;

public class BA {
    public @interface Author { String value(); }
    public @interface Version { float value(); }
    public @interface ShortName { String value(); }
    public static final Locale cul = Locale.US;
    public Context context;
    private Object module;

    public BA(Context context, Object module) {
        this.context = context;
        this.module = module;
    }

    private Method sub(String sub) {
        for (Method m : module.getClass().getMethods())
            if (m.getName().equals("_" + sub)) return m;
        return null;
    }

    public boolean subExists(String sub) {
        return sub(sub) != null;
    }

    /**
     * Unlike B4A, this stub ignores throwErrorIfMissingSub, so a missing sub always throws rather
     * than returning null.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        try {
            return sub(event).invoke(module, params);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
