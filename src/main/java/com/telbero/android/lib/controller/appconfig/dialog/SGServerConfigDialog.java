/*
 * Tapping a listed item saves that configuration through SavedConfig, sets a saved-config flag and
 * applies it straight to ActiveConfig and AppSettings. Every dismissal, with or without a tap,
 * notifies the listener so startup can go on.
 */
package com.telbero.android.lib.controller.appconfig.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.telbero.android.app.AppComponents;
import com.telbero.android.app21760.R;
import com.telbero.android.lib.controller.appconfig.listener.ServerConfigListener;
import com.telbero.android.lib.controller.appconfig.store.ActiveConfig;
import com.telbero.android.lib.controller.appconfig.store.SavedConfig;
import com.telbero.android.lib.settings.AppSettings;

/**
 * Debug builds only: lets the user choose one of the pre-defined server configurations.
 */
public class SGServerConfigDialog extends DialogFragment {
    /**
     * Must be set before the dialog is dismissed, because onDismiss calls it without a null check.
     */
    public ServerConfigListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] configs = getResources().getStringArray(R.array.server_configs);
        return new AlertDialog.Builder(getActivity()).setItems(configs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* primary URL, secondary URL, mode */
                String[] values = configs[which].split(" ");
                // Each item needs at least three space-separated parts with an integer last;
                // otherwise this throws before anything is saved.
                SavedConfig.save(values[0], values[1], Integer.parseInt(values[2]));
                AppComponents.preferences.edit().putInt("sg_sp_app_config_saved_config", 1).apply();
                // Reads back from the preferences; apply updates them in memory at once, so these
                // see the values just saved.
                ActiveConfig.setPrimary(SavedConfig.getPrimary());
                ActiveConfig.setSecondary(SavedConfig.getSecondary());
                // Only mode 1 turns config mode on; any other value turns it off.
                AppSettings.configModeEnabled = SavedConfig.getMode() == 1;
            }
        }).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tapping an item also dismisses the AlertDialog, so this runs after onClick as well.
        listener.onStartupReady();
    }
}
