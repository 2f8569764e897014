package com.torrato.zhi_dao.db;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadBeanTest {

    @Before
    public void setUp() {
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    private static DownloadBean findByAlbum(int albumId) {
        return SQLite.select().from(DownloadBean.class).where(DownloadBean_Table.album_id.is(albumId)).querySingle();
    }

    @Test
    public void insertedBeanIsReadBackUpdatedAndDeleted() {
        DownloadBean bean = new DownloadBean();
        bean.setAlbum_id(7);
        bean.setTitle("Course");
        bean.setSize("12.5");
        bean.setDownload_count(2);
        bean.insert();

        DownloadBean stored = findByAlbum(7);
        assertEquals("Course", stored.getTitle());
        assertEquals("12.5", stored.getSize());
        assertEquals(2, stored.getDownload_count());

        stored.setDownload_count(5);
        stored.update();
        assertEquals(5, findByAlbum(7).getDownload_count());

        stored.delete();
        assertNull(findByAlbum(7));
    }
}
