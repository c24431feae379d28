/*
 * Robolectric tests that run backup and restore end to end. BackupActivity gathers the crypt files
 * and shares them either as one zip or as separate streams, and ReceiveActivity takes shared URIs,
 * checks them and restores each file to its folder. The Jobs shadow keeps every work item enqueued
 * to the job scheduler, and work() hands those items to ReceiveJobService in place of the system.
 * receive() grants storage permission, opens the activity and runs that work. forgetEarlierTests
 * must run first, because FileProvider and LocalBroadcastManager keep static state that would
 * otherwise still point at an earlier test's app.
 */
package com.solrovex.backup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.*;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.*;

import com.hiwhatsapp.R;
import com.solrovex.backup.model.ReceiveStatus;
import com.solrovex.util.FileNameUtils;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.zip.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/**
 * The Config line installs the Jobs shadow for every test in this class, so each enqueue from
 * ReceiveService passes through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackupRestoreTest.Jobs.class)
public class BackupRestoreTest {

    /** Keeps the work item that Robolectric's JobScheduler drops. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * The list is static and outlives a test, so forgetEarlierTests clears it. Items stay in
         * enqueue order, and work() drains them from the front.
         */
        static final List<JobWorkItem> WORK = new ArrayList<>();

        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            // The item is recorded before delegating, so the shadow still schedules the job and
            // its return value is passed back unchanged.
            WORK.add(work);
            return super.enqueue(job, work);
        }
    }

    /**
     * put writes each of these names as the file's own content, so assertRestored can check a
     * restored file by reading back its name. placeCrypt puts index 0 in the databases folder and
     * the other two in the backups folder.
     */
    private static final String[] CRYPT = {"msgstore.db.crypt14", "chatsettingsbackup.db.crypt1", "stickers.db.crypt1"};
    private final Application app = RuntimeEnvironment.getApplication();
    private final BackupDirectories dirs = BackupDirectories.getInstance();
    /**
     * This is the parent of the databases folder. Test zips, the "in" folder and the stray
     * "Databases" file are written here, and uri() turns them into content URIs.
     */
    private final File root = new File(dirs.getDatabasesDir()).getParentFile();

    /** FileProvider's roots and the broadcast receivers outlive a test; each test has its own app and storage. */
    @Before
    public void forgetEarlierTests() throws Exception {
        // FileProvider caches its path roots in this static map. Clearing it makes getUriForFile
        // read them again for the current test's app and storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Nulling the singleton makes the next getInstance build a fresh manager, and it drops
        // receivers registered by earlier tests, such as the one in badSharesShowTheirErrors.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // Without this, work() would replay items enqueued in an earlier test.
        Jobs.WORK.clear();
    }

    /**
     * This creates the folder if needed and writes (or overwrites) a file whose bytes are its own
     * name. It returns the file so callers can pass it to uri().
     */
    private File put(File dir, String name) throws IOException {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toFile();
    }

    private void placeCrypt() throws IOException {
        put(new File(dirs.getDatabasesDir()), CRYPT[0]);
        put(new File(dirs.getBackupsDir()), CRYPT[1]);
        put(new File(dirs.getBackupsDir()), CRYPT[2]);
    }

    /**
     * This relies on put's convention that a file's content is its name. A missing file makes
     * readAllBytes throw, which fails the test as an error rather than as an assertion.
     */
    private void assertRestored(String dir, String name) throws IOException {
        assertEquals(name, new String(Files.readAllBytes(new File(dir, name).toPath())));
    }

    /**
     * The loop polls at most 300 times with 10 ms sleeps, which is about three seconds. Each round
     * idles the main looper so that posted callbacks run. The check comes first, so a condition
     * that already holds costs nothing. The final assertTrue fails the test if time runs out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps Start; the shared intent of the chooser, or null when none opened. */
    private Intent start(BackupActivity a) throws InterruptedException {
        a.findViewById(R.id.mStartBackup).performClick();
        // A failed or empty backup shows a toast instead of opening a chooser, so the wait ends on
        // either one. peekNextStartedActivity leaves the intent queued for getNextStartedActivity
        // below, which consumes it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Each call builds a new BackupActivity and sets the zip box before Start is tapped, so the
     * choice is in place when the backup runs.
     */
    private Intent backup(boolean zip) throws InterruptedException {
        BackupActivity a = Robolectric.setupActivity(BackupActivity.class);
        ((CheckBox) a.findViewById(R.id.mPackToZipCheckBox)).setChecked(zip);
        return start(a);
    }

    private Uri uri(File file) {
        return FileProvider.getUriForFile(app, "com.hiwhatsapp.fileprovider", file);
    }

    /**
     * This writes a zip under root with a single entry whose content is the entry's own name, and
     * returns its content URI. For example, zipOf("m.zip", "Media/b.jpg") yields one entry holding
     * the bytes "Media/b.jpg".
     */
    private Uri zipOf(String name, String entry) throws IOException {
        File file = new File(root, name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(entry.getBytes());
        }
        return uri(file);
    }

    /** Plays the system's part: runs the work that ReceiveService enqueued. */
    private void work() {
        // The loop removes from the front and checks again after each item, so work enqueued while
        // an item is handled also runs here. The main looper is idled afterwards so that results
        // posted to the activity show in its views.
        ReceiveJobService service = Robolectric.buildService(ReceiveJobService.class).create().get();
        while (!Jobs.WORK.isEmpty()) {
            service.onHandleWork(Jobs.WORK.remove(0).getIntent());
        }
        ShadowLooper.idleMainLooper();
    }

    private ReceiveActivity receive(Intent intent) {
        // Permission is granted before the activity is built, so it does not stop at the
        // permission request that storagePermissionIsAskedShownWhenRefusedAndParsesWhenGranted
        // exercises.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReceiveActivity a = Robolectric.buildActivity(ReceiveActivity.class, intent).setup().get();
        work();
        return a;
    }

    private static Intent send(Uri uri) {
        return new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri);
    }

    /**
     * The tests read success text here as well as errors, as in
     * sharedBackupZipIsCheckedAndRestored.
     */
    private String error(ReceiveActivity a) {
        return ((TextView) a.findViewById(R.id.mErrorText)).getText().toString();
    }

    @Test
    public void backupListsFilesAndSharesOneZip() throws Exception {
        placeCrypt();
        BackupActivity a = Robolectric.setupActivity(BackupActivity.class);
        ListView list = a.findViewById(R.id.mBackupList);
        // The adapter appears only after the file scan has finished, so the test waits before
        // counting the three placed files.
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        CheckBox box = a.findViewById(R.id.mPackToZipCheckBox);
        box.setChecked(false);
        assertEquals(View.GONE, a.findViewById(R.id.zipLayoutContainer).getVisibility());
        box.setChecked(true);
        // The expected name is built with the same timestamp helper and must match both the label
        // and the shared URI's last segment.
        String name = "SolrovexBackup-" + FileNameUtils.getTimestamp() + ".zip";
        assertEquals(name, ((TextView) a.findViewById(R.id.zipFileName)).getText().toString());

        Intent send = start(a);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The receiving app needs the read grant to open the content URI.
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(name, zip.getLastPathSegment());
        Set<String> entries = new HashSet<>();
        // The zip is read through the content resolver, that is through FileProvider, and not by
        // file path.
        ZipInputStream in = new ZipInputStream(app.getContentResolver().openInputStream(zip));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            entries.add(e.getName());
        }
        in.close();
        // containsAll lets the zip hold more entries than these three, but each placed file must
        // appear under its folder's prefix.
        assertTrue(entries.containsAll(Arrays.asList("Solrovex/Databases/" + CRYPT[0],
                "Solrovex/Backups/" + CRYPT[1], "Solrovex/Backups/" + CRYPT[2])));
    }

    @Test
    public void backupUntickedSharesEachFileNoneToastsAndAFailureSaysSo() throws Exception {
        placeCrypt();
        // With the zip box unticked, each file goes as its own stream in a single
        // ACTION_SEND_MULTIPLE.
        Intent send = backup(false);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(3, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        new File(dirs.getDatabasesDir(), CRYPT[0]).delete();
        new File(dirs.getBackupsDir(), CRYPT[1]).delete();
        new File(dirs.getBackupsDir(), CRYPT[2]).delete();
        // Once all three files are deleted there is nothing to back up, so start() returns null
        // and the no-files toast is shown.
        assertNull(backup(true));
        assertEquals(app.getString(R.string.mods_no_backup_files), ShadowToast.getTextOfLatestToast());

        // The databases folder is empty by now, so delete succeeds.
        new File(dirs.getDatabasesDir()).delete();
        put(root, "Databases"); // a file where the zip expects a folder
        put(new File(dirs.getBackupsDir()), CRYPT[1]);
        // start() stops waiting as soon as any toast exists, so the earlier toast must be cleared
        // first or the wait would end at once on the stale one.
        ShadowToast.reset();
        assertNull(backup(true));
        assertEquals(app.getString(R.string.mods_backup_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedBackupZipIsCheckedAndRestored() throws Exception {
        placeCrypt();
        // The originals are deleted after the zip is shared, so only the restore can bring them
        // back.
        Uri zip = backup(true).getParcelableExtra(Intent.EXTRA_STREAM);
        new File(dirs.getDatabasesDir(), CRYPT[0]).delete();
        new File(dirs.getBackupsDir(), CRYPT[1]).delete();
        new File(dirs.getBackupsDir(), CRYPT[2]).delete();

        ReceiveActivity a = receive(send(zip));
        // The single row is the zip itself. The progress dialog must be closed, and the completion
        // message appears in the error text view.
        assertEquals(1, ((ListView) a.findViewById(R.id.mFileList)).getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.google_migrate_importer_title_import_complete), error(a));
        assertTrue(a.findViewById(R.id.mStart).isEnabled());

        // The tap enqueues the restore, and work() runs it. The receive folder must then be empty.
        a.findViewById(R.id.mStart).performClick();
        work();
        assertRestored(dirs.getDatabasesDir(), CRYPT[0]);
        assertRestored(dirs.getBackupsDir(), CRYPT[1]);
        assertRestored(dirs.getBackupsDir(), CRYPT[2]);
        assertEquals(0, new File(dirs.getReceiveDir()).list().length);
    }

    @Test
    public void sharedCryptFilesAndMediaZipRestoreToTheirFolders() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String name : CRYPT) {
            uris.add(uri(put(new File(root, "in"), name)));
        }
        // The three crypt files are shared together from the "in" folder and must each land in
        // their usual folder.
        ReceiveActivity a = receive(new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        a.findViewById(R.id.mStart).performClick();
        work();
        assertRestored(dirs.getDatabasesDir(), CRYPT[0]);
        assertRestored(dirs.getBackupsDir(), CRYPT[1]);
        assertRestored(dirs.getBackupsDir(), CRYPT[2]);

        // onNewIntent stands in for a second share while the screen is open. The first work() runs
        // the check of the new zip and the second runs its restore, after which the entry's
        // "Media/" prefix maps onto the media folder.
        a.onNewIntent(send(zipOf("media.zip", "Media/Images/a.jpg"))); // shared again while still open
        work();
        a.findViewById(R.id.mStart).performClick();
        work();
        assertEquals("Media/Images/a.jpg", new String(Files.readAllBytes(new File(dirs.getMediaDir(), "Images/a.jpg").toPath())));
    }

    @Test
    public void storagePermissionIsAskedShownWhenRefusedAndParsesWhenGranted() throws Exception {
        // No permission is granted here, so setup asks for it with request code 1002.
        ReceiveActivity a = Robolectric.buildActivity(ReceiveActivity.class, send(zipOf("m.zip", "Media/b.jpg"))).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        // A refusal shows the error container with the storage-permission message.
        a.onRequestPermissionsResult(1002, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, a.findViewById(R.id.mErrorContainer).getVisibility());
        assertEquals(app.getString(R.string.gdrive_message_restore_storage_permission_necessary), error(a));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, the same callback runs the check, and work() is needed before the zip's
        // row appears.
        a.onRequestPermissionsResult(1002, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        work();
        assertEquals(1, ((ListView) a.findViewById(R.id.mFileList)).getAdapter().getCount());
    }

    @Test
    public void badSharesShowTheirErrors() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // Only broadcasts that carry a ReceiveStatus add their code. Other broadcasts on the same
        // channel are skipped.
        ReceiveBroadcasts.register(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ReceiveStatus status = intent.getParcelableExtra("receive_status");
                if (status != null) {
                    codes.add(status.code);
                }
            }
        });
        // A SEND with no stream gives the unsupported-params message.
        ReceiveActivity a = receive(new Intent(Intent.ACTION_SEND));
        assertEquals(app.getString(R.string.mods_unsupported_params), error(a));

        // A zip whose entries lie outside the expected folders is refused, and nothing is left in
        // the receive folder.
        a = receive(send(zipOf("other.zip", "docs/a.txt")));
        assertEquals(app.getString(R.string.mods_unsupported_format), error(a));
        assertEquals(0, new File(dirs.getReceiveDir()).list().length);

        // A plain text file named .zip ends the sequence. The four codes are those broadcast
        // across the three shares so far, in order, and Start stays disabled.
        a = receive(send(uri(put(root, "notes.zip"))));
        assertEquals(Arrays.asList(-1, -4, -5, -4), codes);
        assertFalse(a.findViewById(R.id.mStart).isEnabled());

        // This provider answers every query with a cursor that has no rows and no columns, so the
        // shared URI can be neither named nor found.
        ShadowContentResolver.registerProviderInternal("empty", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(new String[0]); }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        a = receive(send(Uri.parse("content://empty/x"))); // no row and no columns
        assertEquals(app.getString(R.string.mods_file_not_find), error(a));
    }
}
