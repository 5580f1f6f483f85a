/*
 * Checks the data-binding mapper of an app with no binding layouts: its only dependency is the
 * base adapters mapper, it returns null for a view under R.layout.activity_report, and it has no
 * id for a layout tag.
 */
package crs.calculator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void answersForAnAppWithNoBindingLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), R.layout.activity_report));
        // A tag with no known layout is answered with 0.
        assertEquals(0, mapper.getLayoutId("layout/activity_report_0"));
    }
}
