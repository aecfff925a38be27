package br.com.valridex.azlib.services;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.pojo.Casa;

/**
 * Busca dados no servidor da casa. Cada requisição é um POST para
 * http://ip:porta/tipo-do-app com os campos login, senha e parametros (o nome da consulta e um
 * argumento por linha). Chamado em threads de fundo: bloqueia até a resposta.
 */
public class CarregaDados {

    /**
     * Milliseconds. The limit applies separately to connecting and to reading, so a call can wait
     * 15 s on each.
     */
    private static final int TEMPO_LIMITE = 15000;

    protected DefaultActivity activity;

    /**
     * Serviço com que o app fala; hoje só o servidor da casa.
     */
    public enum AZ_SERVICE {
        ServidorCasa
    }

    public CarregaDados(DefaultActivity activity) {
        this.activity = activity;
    }

    /**
     * Consulta a casa com o tipo de app da activity.
     */
    public String getDados(Casa casa, String parametros) {
        return getDados(activity.azAppType(), casa, parametros);
    }

    /**
     * Devolve o corpo da resposta (ex.: "<Ok>" ou o XML &lt;Dados&gt;). Em qualquer erro mostra a
     * mensagem na activity e devolve "".
     */
    public String getDados(DefaultActivity.AZ_APP_TYPE tipoApp, Casa casa, String parametros) {
        HttpURLConnection conexao = null;

        try {
            // The path is the enum constant's name, so renaming a constant changes the path the
            // server receives.
            URL url = new URL("http", casa.getIp(), casa.getPorta(), "/" + tipoApp.name());

            // Each value is URL-encoded, so '&', '=' or line breaks in login, senha or parametros
            // stay inside their field.
            String corpo = "login=" + URLEncoder.encode(casa.getLogin(), "UTF-8")
                    + "&senha=" + URLEncoder.encode(casa.getSenha(), "UTF-8")
                    + "&parametros=" + URLEncoder.encode(parametros, "UTF-8");

            conexao = (HttpURLConnection) url.openConnection();
            conexao.setConnectTimeout(TEMPO_LIMITE);
            conexao.setReadTimeout(TEMPO_LIMITE);
            conexao.setRequestMethod("POST");
            conexao.setDoOutput(true);
            conexao.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            // The body must be fully written and closed before getResponseCode, which then waits
            // for the reply.
            OutputStream saida = conexao.getOutputStream();
            saida.write(corpo.getBytes("UTF-8"));
            saida.close();

            int status = conexao.getResponseCode();

            if (status == HttpURLConnection.HTTP_OK) {
                return lerTexto(conexao.getInputStream());
            }

            // Login errado (401) ou consulta inválida (400): o corpo traz a mensagem do servidor.
            String mensagem = lerTexto(conexao.getErrorStream());
            if (mensagem.equals("")) {
                mensagem = "O servidor da casa respondeu com erro (" + status + ").";
            }
            mostrarErro(mensagem);
        } catch (Exception e) {
            e.printStackTrace();
            mostrarErro("Não foi possível conectar ao servidor da casa.");
        } finally {
            if (conexao != null) {
                // This also runs after the early return in the 200 case.
                conexao.disconnect();
            }
        }

        return "";
    }

    private void mostrarErro(String mensagem) {
        if (activity.getIsFecharErro()) {
            activity.retornaErro(mensagem);
        } else {
            activity.retornaAlerta(mensagem);
        }
    }

    private String lerTexto(InputStream entrada) throws Exception {
        if (entrada == null) {
            return "";
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int lidos;

        try {
            while ((lidos = entrada.read(buffer)) != -1) {
                bytes.write(buffer, 0, lidos);
            }
        } finally {
            // The stream is closed even when a read fails partway.
            entrada.close();
        }

        // Decoding happens only after all bytes are in. A multibyte character split across two
        // 4096-byte reads therefore stays whole.
        return bytes.toString("UTF-8");
    }
}
