package br.com.valridex.azgestor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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
    /**
     * Servers made by servidorQueResponde; pararServidores stops them after each test.
     */
    private final List<HttpServer> outrosServidores = new ArrayList<HttpServer>();
    /** Quantas respostas os servidores de servidorQueResponde já deram. */
    protected final AtomicInteger respostasDadas = new AtomicInteger();

    @Before
    public void limparCasaAtual() {
        // A casa atual é estática e o Robolectric reaproveita as classes entre os testes.
        CasaPadrao.setCasa(null);
    }

    /**
     * Each server is checked for null because a test may start only some of them.
     */
    @After
    public void pararServidores() {
        if (servidorCasa != null)
            servidorCasa.parar();
        if (servidorBackup != null)
            servidorBackup.parar();
        for (HttpServer servidor : outrosServidores)
            servidor.stop(0);
    }

    /**
     * Um servidor HTTP em 127.0.0.1 que responde qualquer pedido com esse status e esse corpo,
     * depois que liberar chega a zero (no máximo 5 s). Devolve a porta.
     */
    protected int servidorQueResponde(final int status, String corpo, final CountDownLatch liberar) throws Exception {
        final byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
        // Port 0 takes a free port; the real one comes from getAddress() after the bind.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/", troca -> {
            try {
                // After 5 s the answer goes out even if liberar never reached zero, since the
                // result of await is ignored.
                liberar.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and still sends the answer.
                Thread.currentThread().interrupt();
            }
            troca.sendResponseHeaders(status, bytes.length);
            troca.getResponseBody().write(bytes);
            troca.close();
            // Counted only after close, so a count of N means N answers were fully sent.
            respostasDadas.incrementAndGet();
        });
        // With no executor, HttpServer runs handlers on its one dispatcher thread, so one request
        // waiting on liberar would hold up the rest.
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
        outrosServidores.add(servidor);
        return servidor.getAddress().getPort();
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
        // iniciarServidorCasa must run first, or servidorCasa is null here.
        casa.setPorta(servidorCasa.getPorta());
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).adicionarCasa(casa);
        return casa;
    }

    /** Roda a fila da thread principal até a condição valer (o app trabalha em outras threads). */
    protected static void esperar(String oQue, Callable<Boolean> condicao) throws Exception {
        long limite = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs what background work posted to the main looper (Tasks delivers results there);
            // without it those callbacks never run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.call())
                return;
            // The deadline is checked after the condition, so one check always happens past 15 s
            // before failing.
            if (System.currentTimeMillis() > limite)
                fail("Esperou demais por: " + oQue);
            Thread.sleep(20);
        }
    }

    /** Se há um "Carregando..." (ProgressDialog) na tela. */
    protected static boolean carregandoNaTela() {
        // getShownDialogs also keeps dialogs already dismissed, hence the isShowing test.
        for (Dialog dialogo : ShadowDialog.getShownDialogs())
            if (dialogo instanceof ProgressDialog && dialogo.isShowing())
                return true;
        return false;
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
                // Only the latest alert is compared; an older alert with this message does not
                // count.
                return ultimoAlerta() != null && ultimoAlerta().isShowing() && mensagem.equals(mensagem(ultimoAlerta()));
            }
        });
        return ultimoAlerta();
    }
}
