package com.selraren.usedcar.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 清单里的 Application 是 AppContext */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void manifestApplicationIsAppContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getContext());
    }
}
