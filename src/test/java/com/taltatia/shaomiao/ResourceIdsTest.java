/*
 * Checks, under Robolectric with SDK 35 and a plain Application, that the linked resource table
 * agrees with the int constants of seven R classes. The first test reflects over each nested type
 * class of each R class, looks up every public static int id in the table and collects each
 * mismatch. The second reads the index fields of one styleable class and checks the attr that the
 * matching array holds at that index. Both tests gather all failures into a list and assert that
 * it is empty, so a single run reports every wrong id.
 */
package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The linked resource table keeps the ids that the first commit's R classes give.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ResourceIdsTest {
    /**
     * The R classes whose ids are checked; each nested class of one is named after a resource
     * type, such as style or styleable.
     */
    private static final Class<?>[] R_CLASSES = {
            com.taltatia.shaomiao.R.class,
            com.taltatia.common.R.class,
            com.huawei.hms.mlkit.net.R.class,
            com.huawei.hms.mlkit.textimagesuperresolution.R.class,
            com.huawei.hms.mlsdk.imagesuperresolution.R.class,
            com.huawei.hms.mlsdk.textimagesuperresolution.R.class,
            com.huawei.hms.networkkit.embedded.R.class,
    };

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (Class<?> r : R_CLASSES) {
            for (Class<?> type : r.getDeclaredClasses()) {
                String typeName = type.getSimpleName();
                // styleable holds int arrays and indexes into them, not resource ids, so it is
                // left to the second test.
                if (typeName.equals("styleable")) {
                    continue;
                }
                for (Field f : type.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Only public static int fields are ids; int[] fields and anything else the
                    // class declares are skipped.
                    if (!Modifier.isPublic(mod) || !Modifier.isStatic(mod) || f.getType() != int.class) {
                        continue;
                    }
                    // Style names with '.' in XML have '_' in R.
                    String name = typeName.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    int id = f.getInt(null);
                    String found;
                    try {
                        // found has the same "type/entry" shape as the expected string built
                        // below. An id the table lacks throws NotFoundException and is recorded as
                        // "nothing", so the loop goes on.
                        found = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
                    } catch (Resources.NotFoundException e) {
                        found = "nothing";
                    }
                    if (!found.equals(typeName + "/" + name)) {
                        // Each entry gives the R class, the type and the field as R spells it,
                        // then what the table holds instead.
                        wrong.add(r.getName() + "." + typeName + "." + f.getName() + " -> " + found);
                    }
                }
            }
        }
        // The list is the failure message, so every wrong id shows at once; the test passes only
        // on an empty list.
        assertEquals(wrong.toString(), 0, wrong.size());
    }

    @Test
    public void styleableArraysHoldTheirAttrs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        Class<?> styleable = com.taltatia.common.R.styleable.class;
        List<String> wrong = new ArrayList<>();
        // getFields also returns the int[] arrays. Only the int fields are checked, and each one
        // is an index into its array.
        for (Field f : styleable.getFields()) {
            if (f.getType() != int.class) {
                continue;
            }
            // BottomNavigationView_android_minHeight: the array name, then the attr.
            String name = f.getName();
            int cut = name.indexOf('_');
            int[] attrs = (int[]) styleable.getField(name.substring(0, cut)).get(null);
            String attr = name.substring(cut + 1);
            // Platform attrs carry the android_ prefix in R and belong to the android package. For
            // example, android_minHeight expects "android:attr/minHeight". Any other attr is
            // expected under the app's own package name.
            String expected = attr.startsWith("android_")
                    ? "android:attr/" + attr.substring("android_".length())
                    : app.getPackageName() + ":attr/" + attr;
            int index = f.getInt(null);
            String found;
            try {
                found = res.getResourceName(attrs[index]);
            } catch (Resources.NotFoundException | ArrayIndexOutOfBoundsException e) {
                found = "nothing";
            }
            if (!found.equals(expected)) {
                wrong.add(name + " -> " + found);
            }
        }
        assertEquals(wrong.toString(), 0, wrong.size());
    }
}
