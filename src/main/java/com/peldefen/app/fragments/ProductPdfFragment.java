/*
 * Hands a PDF to an external viewer app instead of rendering it. displayResource fires a view
 * intent for the PDF's URI. If no app can open PDFs, it offers an app-store search, and declining
 * pops the fragment off the back stack. mNavigatedAway records that a viewer was launched, so the
 * next onResume can replace the screen with the group home fragment when getNavigateHome allows.
 * onActivityResult pops the fragment once the viewer or store returns.
 */
package com.peldefen.app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.home.GroupHomeFragment;

import java.net.URI;

public class ProductPdfFragment extends BaseResourceFragment {

    /**
     * These are request codes for startActivityForResult, and onActivityResult handles both the
     * same way.
     */
    static final int DISPLAY_PDF = 1;
    static final int STORE_PDF_VIEWER = 2;
    /**
     * Set just before the viewer is launched, and consumed by the next onResume.
     */
    private boolean mNavigatedAway;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The flag is cleared first, so only the first resume after launching the viewer can
        // navigate home; the activity check skips navigation when the fragment is detached.
        if (mNavigatedAway) {
            mNavigatedAway = false;
            if (getNavigateHome() && getActivity() != null) {
                ((MainActivity) getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
            }
        }
        super.onResume();
    }

    @Override
    protected void displayResource(final URI uri) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The java.net.URI is converted to an android.net.Uri through its string form, and
                // the application/pdf type limits matching to PDF-capable apps.
                intent.setDataAndType(Uri.parse(uri.toString()), "application/pdf");

                // resolveActivity returns null when no installed app handles the intent, and
                // starting such an intent would throw ActivityNotFoundException.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    mNavigatedAway = true;
                    startActivityForResult(intent, DISPLAY_PDF);
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getActivity().getString(R.string.pdf_install_title))
                            .setMessage(getActivity().getString(R.string.pdf_install_message))
                            .setPositiveButton(getActivity().getString(R.string.install), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // This opens a store search on the market: scheme; if no app
                                    // resolves it, nothing is launched.
                                    Uri marketUri = Uri.parse("market://search?q=pdf reader");

                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);

                                    if (marketIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        startActivityForResult(marketIntent, STORE_PDF_VIEWER);
                                    }
                                }
                            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Choosing Cancel removes this fragment, since it has nothing to show
                            // without a viewer.
                            getFragmentManager().popBackStack();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Dismissing the dialog with Back takes the same path as Cancel.
                            getFragmentManager().popBackStack();
                        }
                    })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancelled one, counts as finished; results for other
        // request codes are ignored.
        if (requestCode == DISPLAY_PDF || requestCode == STORE_PDF_VIEWER) {
            // when we've finished interacting with the PDF reader or the store,
            // remove this fragment.
            getFragmentManager().popBackStack();
        }
    }

    @Override
    protected String getDownloadMessage() {
        return "Downloading PDF...";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getNoNetworkMessage() {
        return "Please connect to the network in order to download PDF documents. You can download PDF documents for offline use by connecting to wifi.";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
