/*
 * Lets the user create backups, optionally packed into a zip, and then hands the created items to
 * BackupLauncher. onCreate inflates the layout and wires the views. It also loads the backup items
 * asynchronously into the list and tints controls from the current theme. Pressing start shows a
 * non-cancelable progress dialog and runs BackupManager.createBackups on a background thread,
 * passing the zip checkbox state. It then returns to the main thread to dismiss the dialog and
 * either launch or show a failure toast. The background and main-thread steps share their result
 * through the backupDatas field.
 */
package com.solrovex.backup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hiwhatsapp.R;
import com.solrovex.AppExecutors;
import com.solrovex.Mods;
import com.solrovex.backup.adapter.BackupListAdapter;
import com.solrovex.backup.model.BackupItem;
import com.solrovex.base.BaseActivity;
import com.solrovex.base.ResultCallback;
import com.solrovex.launcher.BackupLauncher;
import com.solrovex.layout.LayoutUtils;
import com.solrovex.theme.model.Theme;
import com.solrovex.themes.ThemeManager;
import com.solrovex.util.FileNameUtils;
import com.solrovex.util.Logger;
import com.solrovex.util.ResourceUtils;
import com.solrovex.widget.ProgressDialogFragment;

import java.util.List;

public class BackupActivity extends BaseActivity {

	private static final String TAG = BackupActivity.class.getSimpleName();

	/**
	 * Created with no data in onCreate and filled by getBackups; it is attached to mBackupList
	 * only after results arrive.
	 */
	private BackupListAdapter backupsAdapter;

	private ListView mBackupList;

	private View zipLayoutContainer;

	/**
	 * zipIcon is tinted by bindTheme with the theme or fallback colour.
	 */
	private ImageView zipIcon,zipFileIcon;

	private TextView zipFileName;

	private CheckBox mPackToZipCheckBox;

	private Button mStartBackup;

	/**
	 * Created once in initView and shown again on each start press, so every backup run reuses the
	 * same dialog instance.
	 */
	ProgressDialogFragment progressDialogFragment;

	/**
	 * Written on the background thread by the start button and read on the main thread when
	 * launching; each run clears the previous list before replacing it.
	 */
	private List<BackupItem> backupDatas;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(
				LayoutUtils.getLayout(R.layout.activity_backup));

		backupsAdapter = new BackupListAdapter(getActivity(), null);
		// initView must run before getBackups, because the load callback sets the adapter on
		// mBackupList, which initView assigns.
		initView();

		getBackups();

	}

	private void getBackups() {
		// The result replaces the adapter data and only then attaches the adapter, so the list
		// shows nothing until loading finishes.
		BackupManager.getInstance().loadBackups(new ResultCallback<List<BackupItem>>() {
			@Override
			public void onResult(List<BackupItem> result) {
				backupsAdapter.setData(result);
				mBackupList.setAdapter(backupsAdapter);
			}
		});
	}

	private void initView() {

		progressDialogFragment = new ProgressDialogFragment();
		progressDialogFragment.setMessage(ResourceUtils.getStringByName("p2b_report_preparing"));

		mBackupList = (ListView) findViewById(ResourceUtils.getId("mBackupList"));

		zipLayoutContainer = findViewById(ResourceUtils.getId("zipLayoutContainer"));
		zipIcon = (ImageView) findViewById(ResourceUtils.getId("zipIcon"));
		zipFileIcon=(ImageView)findViewById(ResourceUtils.getId("zipFileIcon"));
		zipFileName = (TextView) findViewById(ResourceUtils.getId("zipFileName"));

		mPackToZipCheckBox = (CheckBox) findViewById(ResourceUtils.getId("mPackToZipCheckBox"));

		mStartBackup = (Button) findViewById(ResourceUtils.getId("mStartBackup"));

		mStartBackup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog is made non-cancelable so it stays up while createBackups runs; only
				// the main-thread callbacks below dismiss it.
				if (progressDialogFragment != null) {
					progressDialogFragment.show(getSupportFragmentManager(), "packaging");
					progressDialogFragment.setCancelable(false);
				}

			    AppExecutors.getInstance().runOnBackground(new Runnable() {
					@Override
					public void run() {

						try {

							if (backupDatas != null) {
								// The previous run's list is emptied before the new one replaces
								// the field.
								backupDatas.clear();
							}

							// The checkbox decides zip packing; the second argument is always
							// false from this screen.
							backupDatas = BackupManager.getInstance().createBackups(mPackToZipCheckBox.isChecked(), false);
						}

						catch (Exception e) {
							Logger.error(TAG, e);
							// A failed backup dismisses the dialog and says so instead of launching.
							AppExecutors.getInstance().runOnMainThread(new Runnable() {
								@Override
								public void run() {
									progressDialogFragment.dismiss();
									Toast.makeText(getActivity(), R.string.mods_backup_failed, Toast.LENGTH_SHORT).show();
								}
							});
							// Returning skips the launch block, so BackupLauncher is never called
							// after a failed run.
							return;
						}

						// Dismissing the dialog and launching must happen on the main thread.
						AppExecutors.getInstance().runOnMainThread(new Runnable() {
							@Override
							public void run() {
								progressDialogFragment.dismiss();
								BackupLauncher.launch(getActivity(), backupDatas);
							}
						});
					}
				});

			}
		});

		// Show the zip file name only while packing to zip
		mPackToZipCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				zipLayoutContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				if (isChecked) {
					// labelRes is the app's label resource id; with a label "Foo" the field shows
					// "FooBackup-" followed by the timestamp and ".zip".
					int appName =Mods.getAppContext().getApplicationInfo().labelRes;
					zipFileName.setText(ResourceUtils.getString(appName)+"Backup-" + FileNameUtils.getTimestamp() + ".zip");
				} else {
					zipFileName.setText("");
				}
			}
		});

		// Pack to zip by default. The listener is already attached, so this fills in the name.
		mPackToZipCheckBox.setChecked(true);


		//back
		findViewById(ResourceUtils.getId("mods_back")).setOnClickListener(new View.OnClickListener() {
		    @Override
			public void onClick(View v) {
		        finish();
		    }
		});

		// Runs last because it tints zipIcon and mStartBackup, which are looked up above.
		bindTheme();

	}

	/**
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and nothing
	 * here catches it, so getTintColor and the fallback colour resource must hold valid colour
	 * strings.
	 */
	private void bindTheme() {

		Theme theme = ThemeManager.getInstance().getCurrentTheme();

		// Without a theme or action bar style, or with an image action bar, a fixed teal colour is
		// used. Otherwise the action bar's backgroundMedia colour, such as "#RRGGBB", is used.
		if (theme == null || theme.actionBar == null) {

			zipIcon.setColorFilter(Color.parseColor(
          			ResourceUtils.getColor("material_deep_teal_500")));

			mStartBackup.setBackgroundColor(
					Color.parseColor(ResourceUtils.getColor("material_deep_teal_500")));

		}else {

			zipIcon.setColorFilter(Color.parseColor(
          			theme.actionBar.getTintColor()));

			mStartBackup.setBackgroundColor(Color.parseColor(theme.actionBar.getTintColor()));
		}


	}
}
