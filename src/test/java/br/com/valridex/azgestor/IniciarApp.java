package br.com.valridex.azgestor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import br.com.valridex.azgestor.activities.AZGestorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Início do app (não é um teste da suíte): o Robolectric, como hospedeiro, cria o AppAZGestor,
 * abre a tela inicial AZGestorActivity e grava o que ela mostra em target/tela-inicial.png.
 * Rode com: mvn -q test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        AZGestorActivity activity = Robolectric.buildActivity(AZGestorActivity.class).setup().get();
        // Drains the posted work so the snapshot shows the finished start screen, including any
        // dialog it opens.
        ShadowLooper.idleMainLooper();

        View tela = activity.getWindow().getDecorView();
        // The size comes from the qualifiers. For example, 360dp at xhdpi (scale 2) gives a width
        // of 720 px.
        Bitmap imagem = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(imagem));

        // The relative path resolves against the working directory, so target/ must already exist
        // there.
        File arquivo = new File("target/tela-inicial.png");
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("Tela inicial gravada em " + arquivo.getAbsolutePath());
    }
}
