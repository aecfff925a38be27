package br.com.valridex.azgestor;

import android.app.AlertDialog;
import android.os.Looper;

import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.concurrent.Callable;

import servidores.ServidorBackup;
import servidores.ServidorCasa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base dos testes: os stand-ins dos servidores em portas livres de 127.0.0.1, a casa que aponta
 * para eles e a espera pelo trabalho que o app faz em segundo plano.
 */
public abstract class TesteBase {
    protected static final String LOGIN = "gestor";
    protected static final String SENHA = "segredo";

    protected ServidorCasa servidorCasa;
    protected ServidorBackup servidorBackup;

    @Before
    public void limparCasaAtual() {
        // A casa atual é estática e o Robolectric reaproveita as classes entre os testes.
        CasaPadrao.setCasa(null);
    }

    @After
    public void pararServidores() {
        if (servidorCasa != null)
            servidorCasa.parar();
        if (servidorBackup != null)
            servidorBackup.parar();
    }

    protected void iniciarServidorCasa() throws Exception {
        servidorCasa = ServidorCasa.iniciar("127.0.0.1", 0, LOGIN, SENHA, new File("stubs/servidores/dados-casa"));
    }

    /** Aponta as duas URLs do RetrofitUtils para o substituto dos serviços de contrato e backup. */
    protected void iniciarServidorBackup() throws Exception {
        servidorBackup = ServidorBackup.iniciar("127.0.0.1", 0, new File("stubs/servidores/dados-backup.json"));
        String url = "http://127.0.0.1:" + servidorBackup.getPorta();
        System.setProperty("azgestor.url.contratos", url);
        System.setProperty("azgestor.url.backup", url);
    }

    /** Grava no banco do app uma casa que aponta para o stand-in do servidor da casa. */
    protected Casa cadastrarCasa(String descricao) {
        Casa casa = new Casa();
        casa.setDescricao(descricao);
        casa.setLogin(LOGIN);
        casa.setSenha(SENHA);
        casa.setIp("127.0.0.1");
        casa.setPorta(servidorCasa.getPorta());
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).adicionarCasa(casa);
        return casa;
    }

    /** Roda a fila da thread principal até a condição valer (o app trabalha em outras threads). */
    protected static void esperar(String oQue, Callable<Boolean> condicao) throws Exception {
        long limite = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.call())
                return;
            if (System.currentTimeMillis() > limite)
                fail("Esperou demais por: " + oQue);
            Thread.sleep(20);
        }
    }

    protected static AlertDialog ultimoAlerta() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String mensagem(AlertDialog alerta) {
        return alerta == null ? null : shadowOf(alerta).getMessage().toString();
    }

    /** Espera um alerta com essa mensagem aparecer e o devolve. */
    protected static AlertDialog esperarAlerta(final String mensagem) throws Exception {
        esperar("alerta \"" + mensagem + "\"", new Callable<Boolean>() {
            public Boolean call() {
                return ultimoAlerta() != null && ultimoAlerta().isShowing() && mensagem.equals(mensagem(ultimoAlerta()));
            }
        });
        return ultimoAlerta();
    }
}
