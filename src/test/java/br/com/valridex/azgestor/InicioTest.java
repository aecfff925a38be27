/*
 * Checks the home screen with no house registered. Each test builds AZGestorActivity in @Before,
 * lets esperar run once, and then inspects buttons, dialogs found through ShadowDialog and the
 * intents the activity started. The welcome alert appears on start, so the function-button test
 * dismisses every shown dialog first.
 */
package br.com.valridex.azgestor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import br.com.valridex.azgestor.activities.AZGestorActivity;
import br.com.valridex.azgestor.activities.ConfiguracoesEditarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tela inicial com o banco vazio: botões, aviso de boas-vindas, Sobre e Sair.
 */
@RunWith(RobolectricTestRunner.class)
public class InicioTest extends TesteBase {
    /**
     * Rebuilt before each test, so every test starts from a newly created home screen.
     */
    private AZGestorActivity activity;

    @Before
    public void abrirTelaInicial() throws Exception {
        activity = Robolectric.buildActivity(AZGestorActivity.class).setup().get();
        // The condition is already true, so the call only lets esperar process pending work before
        // the tests look at the screen.
        esperar("menu criado", () -> true);
    }

    private Button botao(int id) {
        return activity.findViewById(id);
    }

    /**
     * Scans every dialog shown so far and returns the first AlertDialog that is still showing and
     * has exactly this message, or null if there is none.
     */
    private AlertDialog alertaMostrado(String mensagem) {
        for (Dialog dialogo : ShadowDialog.getShownDialogs())
            if (dialogo instanceof AlertDialog && dialogo.isShowing() && mensagem.equals(mensagem((AlertDialog) dialogo)))
                return (AlertDialog) dialogo;
        return null;
    }

    @Test
    public void semCasaMostraOsBotoesEOBoasVindasQueAbreOCadastro() throws Exception {
        // ids, textos and icones are parallel arrays in which index i is one button. The icon is
        // read from getCompoundDrawables()[1], the top drawable.
        int[] ids = {R.id.bt_start1, R.id.bt_start2, R.id.bt_start3, R.id.bt_start4, R.id.bt_start5, R.id.bt_start6};
        String[] textos = {"Vendas", "Contas", "Profissionais", "Clientes", "Cadastros", "Caixas"};
        int[] icones = {R.drawable.shopping_basket_1, R.drawable.savings_box, R.drawable.hairdresser,
                R.drawable.female, R.drawable.scissors_comb, R.drawable.cashier_machine};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(textos[i], botao(ids[i]).getText().toString());
            assertEquals(icones[i], shadowOf(botao(ids[i]).getCompoundDrawables()[1]).getCreatedFromResId());
        }
        // With an empty database the bottom button shows the no-house text instead of a house
        // name.
        assertEquals("Nenhuma casa cadastrada", botao(R.id.bt_bottom1).getText().toString());

        AlertDialog boasVindas = alertaMostrado("Bem vindo ao AZGestor, cadastre uma casa para utilizar o aplicativo");
        assertNotNull(boasVindas);
        // OK on the welcome alert must start the editor with id 0, the new-house case.
        boasVindas.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar("o clique no OK", () -> true);

        Intent aberta = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfiguracoesEditarActivity.class.getName(), aberta.getComponent().getClassName());
        assertEquals(0, aberta.getExtras().getInt("id"));
    }

    @Test
    public void botaoDeFuncaoSemCasaAvisaENaoAbreTela() throws Exception {
        // Dismisses the welcome alert shown on start, so esperarAlerta can only match the warning.
        for (Dialog dialogo : ShadowDialog.getShownDialogs())
            dialogo.dismiss();

        botao(R.id.bt_start1).performClick();

        esperarAlerta("Atenção, nenhuma casa cadastrada.");
        // The click must not have started any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void carregandoSobrepostoSomeNoPrimeiroFalse() {
        // Two true calls followed by one false: the overlay must be gone after the first false, so
        // the calls are not counted.
        activity.carregando(true);
        activity.carregando(true);
        activity.carregando(false);

        assertFalse(carregandoNaTela());
    }

    @Test
    public void sobreMostraNomeEVersao() {
        shadowOf(activity).clickMenuItem(R.id.menusobre);

        AlertDialog sobre = ultimoAlerta();
        assertTrue(sobre.isShowing());
        assertEquals("Sobre", shadowOf(sobre).getTitle().toString());
        assertTrue(mensagem(sobre).contains("2.0.41"));
    }

    @Test
    public void sairMandaOAppParaOFundo() {
        shadowOf(activity).clickMenuItem(R.id.menusair);

        // Sair must move the task to the back.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
