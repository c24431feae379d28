/*
 * Shows files shared into the app and restores them on request. onCreate registers a broadcast
 * receiver through ReceiveBroadcasts, which onDestroy unregisters, and builds the views. If
 * write-storage permission is held, it asks ReceiveService to parse the launching intent under a
 * non-cancelable progress dialog; otherwise it requests the permission and parses once it is
 * granted. The receiver handles two steps: "read_file_info" fills the file list, and "copy_file"
 * carries a ReceiveStatus whose code decides whether the dialog closes, which message shows and
 * whether start is enabled. Start passes the adapter's list to ReceiveService.restore. A new
 * intent replaces the current one and is parsed again.
 */
package com.solrovex.backup;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.support.v4.app.ActivityCompat;
import com.hiwhatsapp.R;
import com.solrovex.backup.adapter.ReceiveFileAdapter;
import com.solrovex.backup.model.FileInfo;
import com.solrovex.backup.model.ReceiveStatus;
import com.solrovex.base.BaseActivity;
import com.solrovex.layout.LayoutUtils;
import com.solrovex.util.ResourceUtils;
import com.solrovex.widget.ProgressDialogFragment;

import java.util.ArrayList;

/**
 * 接收文件Activity
 */
public class ReceiveActivity extends BaseActivity {

    public static final String TAG = ReceiveActivity.class.getSimpleName();

    /**
     * The one permission checked before parsing; request code 1002 ties the request to
     * onRequestPermissionsResult.
     */
    private static final String[] REQUEST_PERMISSIONS = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
      /**
       * Created in onCreate and used both to parse the launching intent and to restore the listed
       * files.
       */
      private ReceiveService receiveService;

      private ViewGroup mTipsContainer;

      private TextView mTipsText;

      private ViewGroup mErrorContainer;

      private TextView mErrorText;

      private ListView mReceiveFileList;

      private ReceiveFileAdapter receiveFilesAdapter;

      private ProgressDialogFragment progressDialogFragment;

      @Override
      protected void onCreate(@Nullable Bundle savedInstanceState) {

         super.onCreate(savedInstanceState);
         ReceiveBroadcasts.register(this, broadcastReceiver);
         setContentView(LayoutUtils.getLayout(R.layout.activity_wautorestore));
         receiveService = new ReceiveService(this);
         receiveFilesAdapter= new ReceiveFileAdapter(this, null);
       
         initView();

         if (hasPermissionsGranted(REQUEST_PERMISSIONS)) {

             parseFile();
         } else {
             ActivityCompat.requestPermissions(this, REQUEST_PERMISSIONS, 1002);
         }

    }

     @Override
      protected void onDestroy() {
            super.onDestroy();
            ReceiveBroadcasts.unregister(this, broadcastReceiver);
       }

    @Override
      protected void onNewIntent(Intent intent) {

         super.onNewIntent(intent);
          // parseFile reads getIntent(), so without setIntent the earlier intent would be parsed
          // again instead of the new one.
          setIntent(intent);
          parseFile();
      }

    @Override
      public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            // Only the code used in onCreate is handled here; any other code goes to the
            // superclass.
            if (requestCode == 1002) {
                  if (hasPermissionsGranted(REQUEST_PERMISSIONS)) {
                         parseFile();

                      } else {
                       // On denial nothing is parsed and no dialog is shown; the error area
                       // explains that storage access is needed.
                       mErrorContainer.setVisibility(View.VISIBLE);
                       mErrorText.setText(ResourceUtils.getStringByName("gdrive_message_restore_storage_permission_necessary"));
                     }
              } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
           }
        }


     private void initView() {

       mTipsContainer = (ViewGroup) findViewById(ResourceUtils.getId("mTipsContainer"));
       mTipsText = (TextView) findViewById(ResourceUtils.getId("mTipsText"));
       mErrorContainer = (ViewGroup) findViewById(ResourceUtils.getId("mErrorContainer"));
       mErrorText = (TextView) findViewById(ResourceUtils.getId("mErrorText"));
       mReceiveFileList = (ListView) findViewById(ResourceUtils.getId("mFileList"));
      
       // Kept hidden until a status arrives from the receiver.
       mErrorContainer.setVisibility(View.GONE);
      
       progressDialogFragment= new ProgressDialogFragment();
       progressDialogFragment.setMessage(ResourceUtils.getStringByName("video_transfer_in_progress"));
      
       receiveFilesAdapter=new ReceiveFileAdapter(getActivity(),null);
      
       mReceiveFileList.setAdapter(receiveFilesAdapter);
      
       findViewById(ResourceUtils.getId("mCancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              finish();

            }
        });

      
       // Start stays disabled until a status with code 1 arrives, so restore cannot run before a
       // file has been accepted.
       findViewById(ResourceUtils.getId("mStart")).setEnabled(false);
       findViewById(ResourceUtils.getId("mStart")).setOnClickListener(new View.OnClickListener() {
       		  @Override
       		  public void onClick(View v) {

                  progressDialogFragment.setMessage(ResourceUtils.getStringByName("gdrive_restore_now"));

                 // The cast requires the adapter's data to be an ArrayList, otherwise it throws
                 // ClassCastException.
                 receiveService.restore((ArrayList<FileInfo>) receiveFilesAdapter.getData());
                  
           }
      });

   }

     private void parseFile() {

           // The dialog is shown before parsing starts and made non-cancelable; it closes when a
           // status other than code 2 arrives.
           progressDialogFragment.show(getSupportFragmentManager(), ResourceUtils.getStringByName("video_transfer_in_progress"));
           progressDialogFragment.setCancelable(false);

           receiveService.parseFiles(getIntent());

       }

     private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String step = intent.getStringExtra("receive_step");

            if ("read_file_info".equalsIgnoreCase(step)) {

                // The list carried by the broadcast replaces the adapter's data.
                ArrayList<FileInfo> fileList = intent.getParcelableArrayListExtra("parse_file_info");

                receiveFilesAdapter.setData(fileList);

            } else if ("copy_file".equalsIgnoreCase(step)) {

                ReceiveStatus status = intent.getParcelableExtra("receive_status");

                // Every code except 2 dismisses the dialog.
                if (isProgressShouldHide(status)) {
                    progressDialogFragment.dismiss();
                }

                // Code 1 shows the import-complete message and enables start. Code 2 hides the
                // error area and leaves the dialog up. Any other code, for example -3, closes the
                // dialog and goes to showErrorInfo. With several files, the last status to arrive
                // decides what is shown.
                if (status.code == 1 || status.code == 2) {
                    mErrorContainer.setVisibility(status.code == 1 ? View.VISIBLE : View.GONE);
                    if (status.code == 1) {
                        mErrorText.setText(ResourceUtils.getStringByName("google_migrate_importer_title_import_complete"));
                        findViewById(ResourceUtils.getId("mStart")).setEnabled(true);
                    }
                } else {
                    showErrorInfo(status);
                }
            }
        }
    };

    /**
     * Returns true for every code except 2.
     */
    private boolean isProgressShouldHide(ReceiveStatus status) {
        return !(status.code == 2);
    }

    /**
     * Disables start, so an error after an earlier success blocks restore. The error area always
     * becomes visible, but only codes -1 to -5 set new text; any other code keeps whatever text
     * was there before.
     */
    private void showErrorInfo(ReceiveStatus status) {

        mErrorContainer.setVisibility(View.VISIBLE);
        findViewById(ResourceUtils.getId("mStart")).setEnabled(false);

        if (status.code == -4){
            mErrorText.setText(ResourceUtils.getStringByName("mods_unsupported_format"));
        }else if (status.code == -1){
            mErrorText.setText(ResourceUtils.getStringByName("mods_unsupported_params"));
        }else if (status.code == -2){
            mErrorText.setText(ResourceUtils.getStringByName("mods_file_not_find"));
        }else if (status.code == -3){
            mErrorText.setText(ResourceUtils.getStringByName("mods_copying_failed"));
        }else if (status.code == -5){
            mErrorText.setText(ResourceUtils.getStringByName("mods_file_unzip_error"));
        }

    }

 }
