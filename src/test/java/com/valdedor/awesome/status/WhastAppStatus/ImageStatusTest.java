package com.valdedor.awesome.status.WhastAppStatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.valdedor.awesome.status.Adapter.CategoryAdapter;
import com.valdedor.awesome.status.Adapter.ImageStatusAdapter;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.TestApp;
import com.valdedor.awesome.status.model.ImageStatus;
import com.valdedor.awesome.status.utils.URLs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import statusapi.StatusApiServer;

@RunWith(RobolectricTestRunner.class)
public class ImageStatusTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private final String defaultUrl = URLs.GET_IMAGE;
    private final File saved = new File(Environment.getExternalStorageDirectory(), "Awesome images status");

    @Before
    public void startServer() throws Exception {
        File love = folder.newFolder("Love");
        for (String name : new String[] {"a", "b", "c"}) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(love, name + ".png"));
        }
        server = StatusApiServer.start(0, folder.getRoot());
        URLs.GET_IMAGE = "http://127.0.0.1:" + server.getAddress().getPort() + "/awesome_image_status/index.php/v1/get_image_list";
    }

    @After
    public void stopServer() {
        server.stop(0);
        URLs.GET_IMAGE = defaultUrl;
    }

    private static ImageStatusActivity openCategory(String category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageStatusActivity.class).putExtra("category", category);
        ImageStatusActivity activity = Robolectric.buildActivity(ImageStatusActivity.class, intent).setup().get();
        TestApp.waitFor(() -> activity.statusAdapter.getItemCount() > 0);
        return activity;
    }

    private static View row(ImageStatusActivity activity, int position, int id) {
        RecyclerView list = activity.rvTags;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Intent sharedIntent(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void newStatusListsTheCategoriesAndOpensOne() {
        NewStatusActivity activity = Robolectric.buildActivity(NewStatusActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvlistNewMessage);
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        assertEquals(9, adapter.getCount());
        View love = adapter.getView(1, null, list);
        assertEquals(R.drawable.img_love,
                shadowOf(((ImageView) love.findViewById(R.id.ivProfile)).getDrawable()).getCreatedFromResId());

        list.performItemClick(love, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Love", next.getStringExtra("category"));
    }

    @Test
    public void backFromNewStatusStartsTheDrawerAnew() {
        NewStatusActivity activity = Robolectric.buildActivity(NewStatusActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(NavigationDrawer.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsTheCategoryImagesInReverse() throws Exception {
        ImageStatusActivity activity = openCategory("Love");
        List<String> names = new ArrayList<>();
        for (ImageStatus status : activity.statusAdapter.getAll()) {
            names.add(status.name);
        }
        assertEquals(List.of("c", "b", "a"), names);
    }

    @Test
    public void offlineShowsTheConnectionErrorAndSendsNoRequest() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        Robolectric.buildActivity(ImageStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageStatusActivity.class).putExtra("category", "Love")).setup();

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet connection", shadowOf(error).getTitle().toString());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog);
        }
    }

    @Test
    public void tappingAnImageOpensTheDetailThatShowsIt() throws Exception {
        ImageStatusActivity activity = openCategory("Love");
        row(activity, 0, R.id.ivGifImage).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(activity.statusAdapter.getAll().get(0).url, request.getStringExtra("Url"));

        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, request).setup().get();
        ImageView image = (ImageView) detail.findViewById(R.id.ivImage);
        TestApp.waitFor(() -> image.getDrawable() != null);
        assertEquals(40, image.getDrawable().getIntrinsicWidth());
        detail.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void downloadAsksForStorageThenSavesTheImage() throws Exception {
        ImageStatusActivity activity = openCategory("Love");
        row(activity, 0, R.id.ivDownload).performClick();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        File image = new File(saved, "Awesome c images.png");
        assertFalse(image.exists());

        grantStorage();
        activity.onRequestPermissionsResult(225, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), "Love/c.png").toPath()),
                Files.readAllBytes(image.toPath()));
    }

    @Test
    public void shareDownloadsThenShares() throws Exception {
        grantStorage();
        ImageStatusActivity activity = openCategory("Love");
        row(activity, 1, R.id.ivShare).performClick();
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > 0);

        Uri shared = sharedIntent(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(saved, "Awesome b images.png"), new File(shared.getPath()).getCanonicalFile());
        assertTrue(new File(shared.getPath()).exists());

        server.stop(0);
        row(activity, 0, R.id.ivShare).performClick();
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("Image could not be downloaded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedImagesAreListedAndShared() throws Exception {
        saved.mkdirs();
        File image = new File(saved, "Awesome 7 images.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        SaveImageActivity activity = Robolectric.buildActivity(SaveImageActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gvSaveImage);
        assertEquals(image.getPath(), grid.getAdapter().getItem(0));
        assertEquals(1, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivShare).performClick();
        Uri shared = sharedIntent(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(image.getCanonicalFile(), new File(shared.getPath()).getCanonicalFile());
    }

    @Test
    public void addAllPutsAnAdRowBeforeEverySeventh() throws Exception {
        ImageStatusActivity activity = openCategory("Love");
        ImageStatusAdapter adapter = new ImageStatusAdapter(activity, activity);
        List<ImageStatus> items = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            items.add(new ImageStatus());
        }
        adapter.addAll(items);
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 2) {
                ads.add(i);
            }
        }
        assertEquals(List.of(7, 14), ads);
        assertEquals(16, adapter.getItemCount());

        adapter.addAll(null);
        assertEquals(16, adapter.getItemCount());
    }

    @Test
    public void downloadRefusesAFileNameThatLeavesItsFolder() throws Exception {
        ImageStatusActivity activity = openCategory("Love");
        activity.url = activity.statusAdapter.getAll().get(0).url;
        activity.fileName = "/../../x";
        activity.DownloadFromUrl();

        assertFalse(new File(Environment.getExternalStorageDirectory(), "x images.png").exists());
        assertNull(activity.imagePath);
    }
}
