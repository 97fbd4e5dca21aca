/*
 * Shows the scanner layout and hands the scan back to the activity that started it. onCodeScanned
 * puts the format and raw data into result extras with RESULT_OK and finishes, while back returns
 * RESULT_CANCELED.
 */
package pl.norrora.upform.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import pl.norrora.upform.R;
import pl.norrora.upform.fragments.BarcodeScanner;
import pl.norrora.upform.storage.AppStatics;

public class QRScannerActivity extends AppCompatActivity implements BarcodeScanner.OnFragmentInteractionListener {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_qrscanner);
  }

  @Override
  public void onCodeScanned (String barcodeFormat, String rawData) {
    // Setting the result and finishing are posted to the UI thread, so this callback may be
    // invoked from any thread.
    runOnUiThread(() -> {
      Intent resultIntent = new Intent();
      resultIntent.putExtra(AppStatics.KEY_QR_TYPE, barcodeFormat);
      resultIntent.putExtra(AppStatics.KEY_QR_VALUE, rawData);
      setResult(RESULT_OK, resultIntent);
      finish();
    });
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED);
    finish();
    super.onBackPressed();
  }
}
