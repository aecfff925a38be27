package br.com.valridex.azlib.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Leitor de código de barras pela câmera. Devolve o texto lido no extra "SCAN_RESULT" com
 * RESULT_OK para quem abriu a tela (startActivityForResult). Sem a permissão CAMERA, pede uma vez;
 * recusada, fecha sem resultado.
 */
public class SimpleScannerActivity extends Activity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;
    /**
     * Not saved across recreation, so after a rotation the permission may be requested again.
     */
    private boolean permissaoPedida;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Concedida a permissão, o onResume que segue o pedido liga a câmera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        } else if (!permissaoPedida) {
            permissaoPedida = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    DefaultActivity.MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == DefaultActivity.MY_PERMISSIONS_REQUEST_CAMERA
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The camera is released whenever the screen leaves the foreground, including while the
        // permission dialog is shown.
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result resultado) {
        // Only one scan is returned: the activity finishes right after the first result.
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", resultado.getText());

        setResult(RESULT_OK, intent);
        finish();
    }
}
