/*
 * STAND-IN do servidor da casa (o programa que roda no computador do salão). NÃO é o
 * servidor real: é um substituto simples, só para desenvolvimento e testes, que fala o protocolo
 * descrito no README (POST em /AZGestor e /AZMobile, campos login, senha, parametros) e
 * responde a partir dos arquivos de dados em stubs/servidores/dados-casa/.
 *
 * Rodar (de /work/main, Java 11+ com o lançador de arquivo único):
 *     java stubs/servidores/ServidorCasa.java <porta> <login> <senha> [pastaDados]
 * pastaDados padrão: stubs/servidores/dados-casa (relativa à pasta atual).
 * Nos testes: ServidorCasa s = ServidorCasa.iniciar("127.0.0.1", 0, "login", "senha", pasta);
 * s.getPorta(); ... s.parar();
 *
 * Respostas:
 * - login ou senha errados: 401 "Login ou senha inválidos.";
 * - TestaConexao: "<Ok>";
 * - as demais requisições: <Dados><Linha>...</Linha></Dados> com as linhas do arquivo de dados da
 *   requisição (tabela CONSULTAS abaixo) que batem com os argumentos;
 * - os resumos (tabela RESUMOS): uma só linha com os totais do período, somados dessas linhas;
 * - requisição desconhecida ou argumentos ruins: 400 com a mensagem.
 *
 * Arquivos de dados: <Dados><Linha atributos...><TAG>valor</TAG>...</Linha>...</Dados>. As tags
 * filhas de <Linha> são enviadas como estão; os atributos de <Linha> só servem para a seleção e
 * não são enviados:
 * - data="dd/MM/yyyy": a linha entra quando a data está no período pedido (início e fim
 *   inclusive); sem o atributo, entra em qualquer período;
 * - ativo="sim|nao": filtro Ativos pega "sim", Inativos pega "nao", Ambos pega todas;
 * - filtro="Ativos|Inativos|Ambos": a linha responde só aos filtros listados (totais já
 *   calculados por filtro); tem prioridade sobre ativo; sem os dois, entra em qualquer filtro;
 * - tipo="A,B": a linha entra quando o tipo pedido está na lista; sem o atributo, em qualquer tipo;
 * - centro="1": centro de custo; o centro pedido "0" (ou vazio) pega todos;
 * - codigo="1": código buscado quando difere da tag CODIGO (telefones, prontuários do cliente);
 *   sem o atributo, vale a tag CODIGO;
 * - barras="789...": códigos de barras do item, aceitos como texto de busca.
 * Texto de busca: parte do NOME (sem diferenciar maiúsculas e acentos), igual ao CODIGO ou a um
 * código de barras. Estoque: Todos pega todas; Minimo pega QUANTIDADE_ESTOQUE <= QUANTIDADE_MINIMA.
 */
package servidores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.xml.parsers.DocumentBuilderFactory;

public class ServidorCasa {

    /**
     * Requisição: nome, arquivo de dados e papel de cada argumento, na ordem em que os loaders do
     * app os mandam (inicio/fim = período, texto = busca, filtro = Ativos/Inativos/Ambos,
     * tipo, centro, codigo, estoque = Todos/Minimo).
     */
    private static final String[][] CONSULTAS = {
            {"ParametrosAZ", "Empresa.xml", ""},
            {"CentroCusto", "CentroCusto.xml", ""},
            {"VendasResumo", "VendasResumo.xml", "inicio,fim"},
            {"VendasGrafico", "VendasGrafico.xml", "inicio,fim"},
            {"VendasDetalhes", "VendasDetalhes.xml", "tipo,inicio,fim"},
            {"CaixasResumo", "CaixasResumo.xml", "inicio,fim"},
            {"CaixasDetalhes", "CaixasDetalhes.xml", "inicio,fim"},
            {"ContasResumo", "ContasResumo.xml", "inicio,fim,centro"},
            {"ContasDetalhes", "ContasDetalhes.xml", "tipo,inicio,fim,centro"},
            {"ContasGrafico", "ContasGrafico.xml", "inicio,fim"},
            {"ClientesPosicao", "ClientesPosicao.xml", "inicio,fim,filtro"},
            {"ClientesPosicaoDetalhes", "ClientesPosicaoDetalhes.xml", "inicio,fim,filtro"},
            {"ClientesPosicaoGrafico", "ClientesPosicaoDetalhes.xml", "inicio,fim,filtro"},
            {"ProfissionaisProducaoTotal", "ProfissionaisProducaoTotal.xml", "inicio,fim,filtro"},
            {"ProfissionaisProducaoDetalhes", "ProfissionaisProducaoDetalhes.xml", "inicio,fim,filtro"},
            {"ProfissionaisProducaoGrafico", "ProfissionaisProducaoGrafico.xml", "inicio,fim,filtro"},
            {"ProfissionaisRateioAtual", "ProfissionaisRateioAtual.xml", "filtro"},
            {"ProfissionaisRateioDetalhes", "ProfissionaisRateioDetalhes.xml", "tipo,filtro"},
            {"ClientesBusca", "Clientes.xml", "texto,filtro"},
            {"ProfissionaisBusca", "Profissionais.xml", "texto,filtro"},
            {"ServicosBusca", "Servicos.xml", "texto,filtro"},
            {"ProdutosBusca", "Produtos.xml", "texto,filtro"},
            {"PacotesBusca", "Pacotes.xml", "texto,filtro"},
            {"ClientesCadastro", "Clientes.xml", "codigo"},
            {"ProfissionaisCadastro", "Profissionais.xml", "codigo"},
            {"ServicosCadastro", "Servicos.xml", "codigo"},
            {"ProdutosCadastro", "Produtos.xml", "codigo"},
            {"PacotesCadastro", "Pacotes.xml", "codigo"},
            {"ProdutosEstoque", "Produtos.xml", "estoque,filtro"},
            {"Telefones", "Telefones.xml", "tipo,codigo"},
            {"ClientesProntuario", "ClientesProntuario.xml", "codigo"},
    };

    /**
     * Resumos do período (respondidos por resumir): nome da requisição e as tags de posição num
     * instante, que não se somam.
     */
    private static final String[][] RESUMOS = {
            {"VendasResumo", ""},
            {"CaixasResumo", ""},
            {"ContasResumo", ""},
            {"ClientesPosicao", "NA_CASA,TOTAL"},
            {"ProfissionaisProducaoTotal", ""},
    };

    private static final String[] CAMINHOS = {"/AZGestor", "/AZMobile"};

    private final HttpServer servidor;
    private final ExecutorService executor;
    private final String login;
    private final String senha;
    private final File pastaDados;
    private boolean mostrarLog;

    private ServidorCasa(HttpServer servidor, ExecutorService executor, String login, String senha, File pastaDados) {
        this.servidor = servidor;
        this.executor = executor;
        this.login = login;
        this.senha = senha;
        this.pastaDados = pastaDados;
    }

    /**
     * Inicia o servidor em host:porta (porta 0 = uma porta livre). pastaDados null usa
     * stubs/servidores/dados-casa.
     */
    public static ServidorCasa iniciar(String host, int porta, String login, String senha, File pastaDados) throws IOException {
        if (pastaDados == null) {
            pastaDados = new File("stubs/servidores/dados-casa");
        }
        if (!pastaDados.isDirectory()) {
            throw new IOException("Pasta de dados não encontrada: " + pastaDados.getAbsolutePath());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(host, porta), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "servidor-casa");
                t.setDaemon(true);
                return t;
            }
        });
        final ServidorCasa casa = new ServidorCasa(http, executor, login, senha, pastaDados);
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange troca) throws IOException {
                casa.atender(troca);
            }
        };
        for (String caminho : CAMINHOS) {
            http.createContext(caminho, handler);
        }
        http.setExecutor(executor);
        http.start();
        return casa;
    }

    public int getPorta() {
        return servidor.getAddress().getPort();
    }

    public void parar() {
        servidor.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 3 || args.length > 4) {
            System.err.println("Uso: java stubs/servidores/ServidorCasa.java <porta> <login> <senha> [pastaDados]");
            System.exit(2);
        }
        File pasta = args.length == 4 ? new File(args[3]) : null;
        ServidorCasa casa = iniciar("0.0.0.0", Integer.parseInt(args[0]), args[1], args[2], pasta);
        casa.mostrarLog = true;
        System.out.println("Servidor da casa (stand-in) em http://0.0.0.0:" + casa.getPorta()
                + "/AZGestor e /AZMobile; dados em " + casa.pastaDados.getAbsolutePath());
    }

    // ---------------------------------------------------------------- HTTP

    private void atender(HttpExchange troca) throws IOException {
        try {
            String caminho = troca.getRequestURI().getPath();
            boolean conhecido = false;
            for (String c : CAMINHOS) {
                if (c.equals(caminho)) {
                    conhecido = true;
                }
            }
            if (!conhecido) {
                responder(troca, 404, "Caminho desconhecido: " + caminho);
                return;
            }
            if (!"POST".equalsIgnoreCase(troca.getRequestMethod())) {
                responder(troca, 405, "Use POST.");
                return;
            }
            Map<String, String> campos = lerFormulario(troca.getRequestBody());
            if (!login.equals(campos.get("login")) || !senha.equals(campos.get("senha"))) {
                log(caminho, campos.get("parametros"), 401);
                responder(troca, 401, "Login ou senha inválidos.");
                return;
            }
            String parametros = campos.get("parametros");
            try {
                String resposta = responderRequisicao(parametros == null ? "" : parametros);
                log(caminho, parametros, 200);
                responder(troca, 200, resposta);
            } catch (IllegalArgumentException e) {
                log(caminho, parametros, 400);
                responder(troca, 400, e.getMessage());
            }
        } catch (Exception e) {
            try {
                responder(troca, 500, "Erro no servidor da casa: " + e);
            } catch (IOException ignorada) {
                // a resposta já tinha começado; não há mais o que mandar
            }
        } finally {
            troca.close();
        }
    }

    private void log(String caminho, String parametros, int status) {
        if (mostrarLog) {
            System.out.println(status + " " + caminho + " " + String.valueOf(parametros).replace("\r", "").replace("\n", " | "));
        }
    }

    private static void responder(HttpExchange troca, int status, String corpo) throws IOException {
        byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type",
                corpo.startsWith("<Dados>") ? "text/xml; charset=UTF-8" : "text/plain; charset=UTF-8");
        troca.sendResponseHeaders(status, bytes.length);
        OutputStream saida = troca.getResponseBody();
        saida.write(bytes);
        saida.close();
    }

    private static Map<String, String> lerFormulario(InputStream entrada) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int lidos;
        while ((lidos = entrada.read(buffer)) != -1) {
            bytes.write(buffer, 0, lidos);
        }
        String corpo = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        Map<String, String> campos = new HashMap<String, String>();
        for (String par : corpo.split("&")) {
            if (par.isEmpty()) {
                continue;
            }
            int igual = par.indexOf('=');
            String nome = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            campos.put(URLDecoder.decode(nome, "UTF-8"), URLDecoder.decode(valor, "UTF-8"));
        }
        return campos;
    }

    // ---------------------------------------------------------------- requisições

    /**
     * Monta a resposta de uma requisição (nome na primeira linha, um argumento por linha).
     * IllegalArgumentException vira 400.
     */
    private String responderRequisicao(String parametros) throws Exception {
        String[] partes = parametros.split("\r?\n", -1);
        String nome = partes[0].trim();
        if (nome.equals("TestaConexao")) {
            return "<Ok>";
        }
        String[] consulta = null;
        for (String[] c : CONSULTAS) {
            if (c[0].equals(nome)) {
                consulta = c;
            }
        }
        if (consulta == null) {
            throw new IllegalArgumentException("Requisição desconhecida: " + nome);
        }
        String[] papeis = consulta[2].isEmpty() ? new String[0] : consulta[2].split(",");
        int quantidade = partes.length - 1;
        // Uma quebra de linha sobrando no fim não conta como argumento.
        if (quantidade == papeis.length + 1 && partes[partes.length - 1].isEmpty()) {
            quantidade--;
        }
        if (quantidade != papeis.length) {
            throw new IllegalArgumentException("Argumentos inválidos para " + nome + ": esperados "
                    + papeis.length + " (" + consulta[2] + "), recebidos " + quantidade + ".");
        }
        Map<String, String> argumentos = new HashMap<String, String>();
        for (int i = 0; i < papeis.length; i++) {
            argumentos.put(papeis[i], partes[i + 1].trim());
        }
        validar(argumentos);

        StringBuilder resposta = new StringBuilder("<Dados>");
        for (String[] r : RESUMOS) {
            if (r[0].equals(nome)) {
                return resposta.append(resumir(lerLinhas(consulta[1]), argumentos, r[1])).append("</Dados>").toString();
            }
        }
        for (Element linha : lerLinhas(consulta[1])) {
            if (bate(linha, argumentos)) {
                resposta.append("<Linha>");
                for (Element tag : filhos(linha)) {
                    resposta.append('<').append(tag.getTagName()).append('>')
                            .append(escapar(tag.getTextContent().trim()))
                            .append("</").append(tag.getTagName()).append('>');
                }
                resposta.append("</Linha>");
            }
        }
        return resposta.append("</Dados>").toString();
    }

    /**
     * Resumo do período: uma só linha, também sem movimento (zeros). Cada tag é a soma das linhas
     * que batem; as tags de posição vêm da última linha (por data) até o fim do período, mesmo
     * anterior ao início; TICKET_MEDIO é VENDAS_VALOR / VENDAS_QUANTIDADE das somas (0 sem vendas).
     */
    private static String resumir(List<Element> linhas, Map<String, String> argumentos, String posicoes) {
        Map<String, String> ateOFim = new HashMap<String, String>(argumentos);
        ateOFim.put("inicio", "01/01/1900"); // as posições não têm limite no início
        Map<String, BigDecimal> somas = new LinkedHashMap<String, BigDecimal>();
        Element ultima = null;
        for (Element linha : linhas) {
            boolean noPeriodo = bate(linha, argumentos);
            for (Element tag : filhos(linha)) {
                BigDecimal soma = somas.containsKey(tag.getTagName()) ? somas.get(tag.getTagName()) : BigDecimal.ZERO;
                somas.put(tag.getTagName(), noPeriodo ? soma.add(new BigDecimal(tag.getTextContent().trim())) : soma);
            }
            if (bate(linha, ateOFim) && (ultima == null
                    || !lerData(linha.getAttribute("data")).before(lerData(ultima.getAttribute("data"))))) {
                ultima = linha;
            }
        }
        if (somas.containsKey("TICKET_MEDIO")) {
            BigDecimal quantidade = somas.get("VENDAS_QUANTIDADE");
            somas.put("TICKET_MEDIO", quantidade.signum() == 0 ? BigDecimal.ZERO
                    : somas.get("VENDAS_VALOR").divide(quantidade, 2, RoundingMode.HALF_UP));
        }
        for (String posicao : posicoes.split(",")) {
            if (!posicao.isEmpty()) {
                somas.put(posicao, ultima == null ? BigDecimal.ZERO : new BigDecimal(tag(ultima, posicao)));
            }
        }
        StringBuilder linha = new StringBuilder("<Linha>");
        for (Map.Entry<String, BigDecimal> soma : somas.entrySet()) {
            linha.append('<').append(soma.getKey()).append('>').append(soma.getValue().toPlainString())
                    .append("</").append(soma.getKey()).append('>');
        }
        return linha.append("</Linha>").toString();
    }

    private static void validar(Map<String, String> argumentos) {
        for (String papel : new String[]{"inicio", "fim"}) {
            if (argumentos.containsKey(papel) && lerData(argumentos.get(papel)) == null) {
                throw new IllegalArgumentException("Data inválida: " + argumentos.get(papel) + " (use dd/MM/yyyy).");
            }
        }
        String filtro = argumentos.get("filtro");
        if (filtro != null && !filtro.equals("Ativos") && !filtro.equals("Inativos") && !filtro.equals("Ambos")) {
            throw new IllegalArgumentException("Filtro inválido: " + filtro + " (use Ativos, Inativos ou Ambos).");
        }
        String estoque = argumentos.get("estoque");
        if (estoque != null && !estoque.equals("Todos") && !estoque.equals("Minimo")) {
            throw new IllegalArgumentException("Tipo de estoque inválido: " + estoque + " (use Todos ou Minimo).");
        }
        String codigo = argumentos.get("codigo");
        if (codigo != null && !codigo.matches("-?\\d+")) {
            throw new IllegalArgumentException("Código inválido: " + codigo + ".");
        }
    }

    /**
     * Regras gerais de seleção: cada argumento presente restringe as linhas pelos atributos (ou
     * tags) da linha.
     */
    private static boolean bate(Element linha, Map<String, String> argumentos) {
        if (argumentos.containsKey("inicio") && linha.hasAttribute("data")) {
            Date data = lerData(linha.getAttribute("data"));
            if (data == null
                    || data.before(lerData(argumentos.get("inicio")))
                    || data.after(lerData(argumentos.get("fim")))) {
                return false;
            }
        }
        String filtro = argumentos.get("filtro");
        if (filtro != null) {
            if (linha.hasAttribute("filtro")) {
                if (!naLista(linha.getAttribute("filtro"), filtro)) {
                    return false;
                }
            } else if (linha.hasAttribute("ativo") && !filtro.equals("Ambos")) {
                boolean ativo = linha.getAttribute("ativo").equalsIgnoreCase("sim");
                if (ativo != filtro.equals("Ativos")) {
                    return false;
                }
            }
        }
        String tipo = argumentos.get("tipo");
        if (tipo != null && linha.hasAttribute("tipo") && !naLista(linha.getAttribute("tipo"), tipo)) {
            return false;
        }
        String centro = argumentos.get("centro");
        if (centro != null && !centro.isEmpty() && !centro.equals("0") && linha.hasAttribute("centro")
                && !naLista(linha.getAttribute("centro"), centro)) {
            return false;
        }
        String codigo = argumentos.get("codigo");
        if (codigo != null && !mesmoCodigo(codigoDaLinha(linha), codigo)) {
            return false;
        }
        String texto = argumentos.get("texto");
        if (texto != null && !texto.isEmpty()) {
            boolean achou = normalizar(tag(linha, "NOME")).contains(normalizar(texto))
                    || mesmoCodigo(tag(linha, "CODIGO"), texto)
                    || (linha.hasAttribute("barras") && naLista(linha.getAttribute("barras"), texto));
            if (!achou) {
                return false;
            }
        }
        String estoque = argumentos.get("estoque");
        if ("Minimo".equals(estoque)) {
            if (numero(tag(linha, "QUANTIDADE_ESTOQUE")) > numero(tag(linha, "QUANTIDADE_MINIMA"))) {
                return false;
            }
        }
        return true;
    }

    private static String codigoDaLinha(Element linha) {
        return linha.hasAttribute("codigo") ? linha.getAttribute("codigo") : tag(linha, "CODIGO");
    }

    private static boolean mesmoCodigo(String a, String b) {
        a = a.trim();
        b = b.trim();
        if (a.matches("-?\\d+") && b.matches("-?\\d+")) {
            return Long.parseLong(a) == Long.parseLong(b);
        }
        return !a.isEmpty() && a.equalsIgnoreCase(b);
    }

    private static boolean naLista(String lista, String valor) {
        for (String item : lista.split(",")) {
            if (item.trim().equalsIgnoreCase(valor.trim())) {
                return true;
            }
        }
        return false;
    }

    private static String normalizar(String texto) {
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static double numero(String texto) {
        try {
            return Double.parseDouble(texto.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Data dd/MM/yyyy (o resto, como a hora, é ignorado); null se inválida. */
    private static Date lerData(String texto) {
        if (texto == null || texto.trim().length() < 10) {
            return null;
        }
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        formato.setLenient(false);
        try {
            return formato.parse(texto.trim().substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String escapar(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- arquivos de dados

    private List<Element> lerLinhas(String arquivo) throws Exception {
        File f = new File(pastaDados, arquivo);
        if (!f.isFile()) {
            throw new IOException("Arquivo de dados não encontrado: " + f.getAbsolutePath());
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
        List<Element> linhas = new ArrayList<Element>();
        for (Element e : filhos(doc.getDocumentElement())) {
            if (e.getTagName().equals("Linha")) {
                linhas.add(e);
            }
        }
        return linhas;
    }

    private static List<Element> filhos(Element pai) {
        List<Element> lista = new ArrayList<Element>();
        NodeList nos = pai.getChildNodes();
        for (int i = 0; i < nos.getLength(); i++) {
            if (nos.item(i).getNodeType() == Node.ELEMENT_NODE) {
                lista.add((Element) nos.item(i));
            }
        }
        return lista;
    }

    private static String tag(Element linha, String nome) {
        for (Element e : filhos(linha)) {
            if (e.getTagName().equals(nome)) {
                return e.getTextContent().trim();
            }
        }
        return "";
    }
}
