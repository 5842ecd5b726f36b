/*
 * Checks that each public field of AppResourceIds has a same-named field in DesignResourceIds with
 * an equal int value. A missing name throws NoSuchFieldException, and the count must be exactly
 * 108.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import app.res.design.DesignResourceIds;
import app.res.ids.AppResourceIds;

import java.lang.reflect.Field;

import org.junit.Test;

public class ResourceIdsTest {

    @Test
    public void sharedNamesHaveSameNumbers() throws Exception {
        int shared = 0;
        for (Field app : AppResourceIds.class.getFields()) {
            Field design = DesignResourceIds.class.getField(app.getName());
            assertEquals(app.getName(), app.getInt(null), design.getInt(null));
            shared++;
        }
        assertEquals(108, shared);
    }
}
