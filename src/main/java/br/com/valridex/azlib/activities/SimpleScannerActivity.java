package br.com.valridex.azlib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Leitor de código de barras pela câmera. Devolve o texto lido no extra "SCAN_RESULT" com
 * RESULT_OK para quem abriu a tela (startActivityForResult).
 */
public class SimpleScannerActivity extends Activity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    public void onResume() {
        super.onResume();

        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();

        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result resultado) {
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", resultado.getText());

        setResult(RESULT_OK, intent);
        finish();
    }
}
