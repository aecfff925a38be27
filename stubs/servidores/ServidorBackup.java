/*
 * SUBSTITUTO dos dois serviços de fora que o app consulta por Retrofit (iServiceDadosRetrofit):
 * o serviço de contratos e o serviço de backup. NÃO são os serviços reais: é um servidor simples,
 * só para desenvolvimento e testes, que responde os três GET da interface com JSON tirado de um
 * arquivo de dados, escolhido pelo id do caminho.
 *
 * Rodar (de /work/main, Java 11+ com o lançador de arquivo único):
 *     java stubs/servidores/ServidorBackup.java <porta> [arquivoDados]
 * arquivoDados padrão: stubs/servidores/dados-backup.json (relativo à pasta atual).
 * O app usa o substituto com as propriedades de sistema lidas em RetrofitUtils:
 *     azgestor.url.contratos=http://127.0.0.1:<porta>  e  azgestor.url.backup=http://127.0.0.1:<porta>
 * Nos testes: ServidorBackup s = ServidorBackup.iniciar("127.0.0.1", 0, arquivo); s.getPorta();
 * ... s.parar();
 *
 * Os caminhos da interface começam com "/", então o Retrofit os resolve a partir da raiz do
 * servidor e ignora qualquer caminho da base URL: os dois serviços ficam na mesma raiz.
 *     GET /contracts/customers/{idCliente}        -> seção "contratos",    chave idCliente
 *     GET /contracts/{idContrato}/schedules       -> seção "agendamentos", chave idContrato
 *     GET /contracts/schedules/{idSchedule}/backups -> seção "backups",    chave idSchedule
 * Id desconhecido: 200 com a lista vazia []. Outro caminho: 404; outro método: 405.
 *
 * Arquivo de dados: um objeto JSON com as três seções; cada seção é um objeto cujas chaves são os
 * ids e cujos valores são enviados como estão (a lista no formato que o Gson do app lê em
 * Contract e Schedule). Chaves de topo com valor que não é objeto (ex.: "_comentario") são
 * ignoradas.
 */
package servidores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ServidorBackup {

    private final HttpServer servidor;
    private final ExecutorService executor;
    private final File arquivoDados;
    /** seção ("contratos", "agendamentos", "backups") -> id -> JSON da lista. */
    private final Map<String, Map<String, String>> dados;
    private boolean mostrarLog;

    private ServidorBackup(HttpServer servidor, ExecutorService executor, File arquivoDados,
                           Map<String, Map<String, String>> dados) {
        this.servidor = servidor;
        this.executor = executor;
        this.arquivoDados = arquivoDados;
        this.dados = dados;
    }

    /**
     * Inicia o servidor em host:porta (porta 0 = uma porta livre). dados null usa
     * stubs/servidores/dados-backup.json. O arquivo é lido uma vez, aqui.
     */
    public static ServidorBackup iniciar(String host, int porta, File dados) throws IOException {
        if (dados == null) {
            dados = new File("stubs/servidores/dados-backup.json");
        }
        if (!dados.isFile()) {
            throw new IOException("Arquivo de dados não encontrado: " + dados.getAbsolutePath());
        }
        Map<String, Map<String, String>> secoes = lerDados(
                new String(Files.readAllBytes(dados.toPath()), StandardCharsets.UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress(host, porta), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "servidor-backup");
                t.setDaemon(true);
                return t;
            }
        });
        final ServidorBackup backup = new ServidorBackup(http, executor, dados, secoes);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange troca) throws IOException {
                backup.atender(troca);
            }
        });
        http.setExecutor(executor);
        http.start();
        return backup;
    }

    public int getPorta() {
        return servidor.getAddress().getPort();
    }

    public void parar() {
        servidor.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1 || args.length > 2) {
            System.err.println("Uso: java stubs/servidores/ServidorBackup.java <porta> [arquivoDados]");
            System.exit(2);
        }
        File arquivo = args.length == 2 ? new File(args[1]) : null;
        ServidorBackup backup = iniciar("0.0.0.0", Integer.parseInt(args[0]), arquivo);
        backup.mostrarLog = true;
        System.out.println("Serviços de contratos e backup (substituto) em http://0.0.0.0:" + backup.getPorta()
                + "; dados em " + backup.arquivoDados.getAbsolutePath());
    }

    // ---------------------------------------------------------------- HTTP

    private void atender(HttpExchange troca) throws IOException {
        try {
            String caminho = troca.getRequestURI().getPath();
            String[] partes = caminho.split("/");
            // partes[0] é "" (o caminho começa com "/")
            String secao = null;
            String id = null;
            if (partes.length == 4 && partes[1].equals("contracts") && partes[2].equals("customers")) {
                secao = "contratos";
                id = partes[3];
            } else if (partes.length == 5 && partes[1].equals("contracts") && partes[2].equals("schedules")
                    && partes[4].equals("backups")) {
                secao = "backups";
                id = partes[3];
            } else if (partes.length == 4 && partes[1].equals("contracts") && partes[3].equals("schedules")) {
                secao = "agendamentos";
                id = partes[2];
            }
            if (secao == null) {
                log(troca, 404);
                responder(troca, 404, "text/plain", "Caminho desconhecido: " + caminho);
                return;
            }
            if (!"GET".equalsIgnoreCase(troca.getRequestMethod())) {
                log(troca, 405);
                responder(troca, 405, "text/plain", "Use GET.");
                return;
            }
            Map<String, String> porId = dados.get(secao);
            String lista = porId == null ? null : porId.get(id);
            log(troca, 200);
            responder(troca, 200, "application/json", lista == null ? "[]" : lista);
        } catch (Exception e) {
            responder(troca, 500, "text/plain", "Erro no substituto dos serviços de backup: " + e);
        } finally {
            troca.close();
        }
    }

    private void log(HttpExchange troca, int status) {
        if (mostrarLog) {
            System.out.println(status + " " + troca.getRequestMethod() + " " + troca.getRequestURI().getPath());
        }
    }

    private static void responder(HttpExchange troca, int status, String tipo, String corpo) throws IOException {
        byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", tipo + "; charset=UTF-8");
        troca.sendResponseHeaders(status, bytes.length);
        OutputStream saida = troca.getResponseBody();
        saida.write(bytes);
        saida.close();
    }

    // ---------------------------------------------------------------- JSON

    /**
     * Lê o objeto de topo: para cada chave cujo valor é um objeto, guarda id -> texto JSON do
     * valor, sem interpretá-lo.
     */
    private static Map<String, Map<String, String>> lerDados(String texto) {
        Leitor leitor = new Leitor(texto);
        Map<String, Map<String, String>> secoes = new HashMap<String, Map<String, String>>();
        leitor.esperar('{');
        if (!leitor.fechou('}')) {
            do {
                String secao = leitor.lerTexto();
                leitor.esperar(':');
                if (leitor.proximo() == '{') {
                    Map<String, String> porId = new HashMap<String, String>();
                    leitor.esperar('{');
                    if (!leitor.fechou('}')) {
                        do {
                            String id = leitor.lerTexto();
                            leitor.esperar(':');
                            porId.put(id, leitor.pularValor());
                        } while (leitor.virgulaOu('}'));
                    }
                    secoes.put(secao, porId);
                } else {
                    leitor.pularValor();
                }
            } while (leitor.virgulaOu('}'));
        }
        leitor.espacos();
        if (leitor.pos < texto.length()) {
            throw leitor.erro("texto depois do objeto");
        }
        return secoes;
    }

    private static class Leitor {
        private final String s;
        private int pos;

        Leitor(String s) {
            this.s = s;
        }

        void espacos() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        char proximo() {
            espacos();
            if (pos >= s.length()) {
                throw erro("fim inesperado");
            }
            return s.charAt(pos);
        }

        void esperar(char c) {
            if (proximo() != c) {
                throw erro("esperava '" + c + "'");
            }
            pos++;
        }

        /** Consome o fechamento logo depois de uma abertura (objeto ou lista vazia). */
        boolean fechou(char c) {
            if (proximo() == c) {
                pos++;
                return true;
            }
            return false;
        }

        /** true depois de uma vírgula; false depois do fechamento. */
        boolean virgulaOu(char fecha) {
            char c = proximo();
            pos++;
            if (c == ',') {
                return true;
            }
            if (c == fecha) {
                return false;
            }
            pos--;
            throw erro("esperava ',' ou '" + fecha + "'");
        }

        String lerTexto() {
            esperar('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (pos >= s.length()) {
                    throw erro("texto sem fim");
                }
                char c = s.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(pos++);
                    switch (e) {
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'n': sb.append('\n'); break;
                        case 'r': sb.append('\r'); break;
                        case 't': sb.append('\t'); break;
                        case 'u':
                            sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }

        /** Pula um valor JSON qualquer e devolve o seu texto original. */
        String pularValor() {
            char c = proximo();
            int inicio = pos;
            if (c == '"') {
                lerTexto();
            } else if (c == '{' || c == '[') {
                pos++;
                char fecha = c == '{' ? '}' : ']';
                if (!fechou(fecha)) {
                    do {
                        if (c == '{') {
                            lerTexto();
                            esperar(':');
                        }
                        pularValor();
                    } while (virgulaOu(fecha));
                }
            } else {
                while (pos < s.length() && ",}] \t\r\n".indexOf(s.charAt(pos)) < 0) {
                    pos++;
                }
                if (pos == inicio) {
                    throw erro("valor esperado");
                }
            }
            return s.substring(inicio, pos);
        }

        IllegalArgumentException erro(String msg) {
            int linha = 1;
            for (int i = 0; i < pos && i < s.length(); i++) {
                if (s.charAt(i) == '\n') {
                    linha++;
                }
            }
            return new IllegalArgumentException("JSON inválido no arquivo de dados (linha " + linha + "): " + msg);
        }
    }
}
