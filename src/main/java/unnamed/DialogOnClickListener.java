/*
 * Handles every click with one listener whose action code picks the behaviour. Codes 0 and 2 call
 * the activity directly, and codes 1, 3 and 4 open fixed web pages through a view intent. Any
 * other code builds the bottom-sheet menu, fills in its version and font-size labels, and wires
 * each row to its own listener.
 */
package unnamed;

import android.view.View;

import vn.belderia.vneduquicksign.MainActivity;

public final class DialogOnClickListener implements View.OnClickListener {

    public final MainActivity activity;
    /**
     * Codes 0 to 4 are single actions; any other value, including a negative one, opens the menu.
     */
    public final int action;

    public DialogOnClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: { activity.showLicenseDialog(); return; }
            case 1: {
                // If no app can handle the view intent, startActivity throws and a long toast asks
                // the user to try again; case 4 uses a short toast instead.
                try {
                    android.content.Intent licIntent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://appmaker.example/privacy-vnedu-quick-sign.html"));
                    activity.startActivity(licIntent);
                } catch (Exception e) {
                    android.widget.Toast.makeText(activity, "Chưa mở được trang. Hãy thử lại sau.", android.widget.Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2: { activity.refreshSchedule(); return; }
            case 3: {
                try {
                    android.content.Intent deleteIntent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://appmaker.example/delete-account-vnedu-quick-sign.html"));
                    activity.startActivity(deleteIntent);
                } catch (Exception e) {
                    android.widget.Toast.makeText(activity, "Chưa mở được trang. Hãy thử lại sau.", android.widget.Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                try {
                    android.content.Intent siteIntent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://appmaker.example"));
                    activity.startActivity(siteIntent);
                } catch (Exception e) {
                    android.widget.Toast.makeText(activity, "Chưa mở được website.", android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // A fresh sheet is built on each click, so no state carries over from earlier
                // menus.
                com.google.android.material.bottomsheet.BottomSheetDialog dlg = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
                dlg.setContentView(vn.belderia.vneduquicksign.R.layout.bottomsheet_menu);

                android.widget.TextView tvVer = (android.widget.TextView) dlg.findViewById(vn.belderia.vneduquicksign.R.id.menu_version);
                // Each findViewById result is null-checked, so the layout may leave out any row or
                // label without a crash.
                if (tvVer != null) tvVer.setText("Phiên bản 1.0.17 · appmaker.example ↗");

                dlg.setOnShowListener(new BottomSheetShowListener(dlg));

                android.view.View rowClose = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_close);
                // The close row gets DismissClickListener with code 0; every other row shares
                // ActionClickListener, told apart by its index from 0 to 7.
                if (rowClose != null) rowClose.setOnClickListener(new DismissClickListener(dlg, 0));
                android.view.View rowSettings = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_settings);
                if (rowSettings != null) rowSettings.setOnClickListener(new ActionClickListener(activity, dlg, 0));
                android.view.View rowBiometric = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_biometric);
                if (rowBiometric != null) rowBiometric.setOnClickListener(new ActionClickListener(activity, dlg, 1));
                android.view.View rowFontSize = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_font_size);
                android.widget.TextView menuFontSizeVal = (android.widget.TextView) dlg.findViewById(vn.belderia.vneduquicksign.R.id.menu_font_size_val);
                if (menuFontSizeVal != null) {
                    // The stored percent defaults to 100; zero or below means automatic and shows
                    // the system font scale, so a fontScale of 1.15 displays 115%.
                    int zoom = activity.prefs.getInt("text_zoom_percent", 100);
                    String zoomLabel;
                    if (zoom <= 0) {
                        // Auto mode: show the system font scale
                        android.content.res.Configuration configuration = activity.getResources().getConfiguration();
                        zoomLabel = "Tự động (" + Math.round(configuration.fontScale * 100f) + "%)";
                    } else {
                        // The four preset sizes get named labels; any other positive value, such
                        // as 120, shows only "120%".
                        switch (zoom) {
                            case 100: zoomLabel = "Chuẩn (100%)"; break;
                            case 115: zoomLabel = "Lớn vừa (115%)"; break;
                            case 130: zoomLabel = "Rất lớn (130%)"; break;
                            case 145: zoomLabel = "Cực lớn (145%)"; break;
                            default:  zoomLabel = zoom + "%"; break;
                        }
                    }
                    menuFontSizeVal.setText(zoomLabel + " · Bấm để đổi cỡ chữ");
                }
                if (rowFontSize != null) rowFontSize.setOnClickListener(new ActionClickListener(activity, dlg, 2));
                android.view.View rowSchedule = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_schedule);
                if (rowSchedule != null) rowSchedule.setOnClickListener(new ActionClickListener(activity, dlg, 3));
                android.view.View rowReload = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_reload);
                if (rowReload != null) rowReload.setOnClickListener(new ActionClickListener(activity, dlg, 4));
                android.view.View rowPrivacy = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_privacy);
                if (rowPrivacy != null) rowPrivacy.setOnClickListener(new ActionClickListener(activity, dlg, 5));
                android.view.View rowAbout = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_about);
                if (rowAbout != null) rowAbout.setOnClickListener(new ActionClickListener(activity, dlg, 6));
                android.view.View rowLicense = dlg.findViewById(vn.belderia.vneduquicksign.R.id.row_license);
                if (rowLicense != null) rowLicense.setOnClickListener(new ActionClickListener(activity, dlg, 7));
                // All listeners are attached before show, so every row responds as soon as the
                // sheet appears.
                dlg.show();
                return;
            }
        }
    }
}
