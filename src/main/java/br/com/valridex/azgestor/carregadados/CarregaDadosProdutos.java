/*
 * Loads product data for the screens: each public query method sends a newline-separated request
 * through the inherited getDados, parses the returned XML with XmlReaderProdutosCadastro and turns
 * the products into a Lista of sectioned ItemLista rows. Search and single-product detail keep no
 * state. The stock query keeps its parsed products in listaProdutosEmEstoque, so the two sort
 * methods can reorder them and rebuild the same view without fetching again. Every write to that
 * field and every rebuild from it happens while holding this object's lock, so a reload and a
 * sort, whether synchronous or in the background, do not interleave.
 */
package br.com.valridex.azgestor.carregadados;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import br.com.valridex.azgestor.activities.BaseActivity;
import br.com.valridex.azgestor.pojo.ProdutosCadastro;
import br.com.valridex.azgestor.xmlreader.XmlReaderProdutosCadastro;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;
import br.com.valridex.azlib.utils.Ordena;
import br.com.valridex.azlib.utils.Utils;

import com.nanotasks.BackgroundWork;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CarregaDadosProdutos extends CarregaDados{

    /**
     * Log tag used only by the background sort and its completion callbacks.
     */
    private static final String TAG = "TAG_CarregaDadoProdutos";
    /**
     * Last stock result parsed from XML. It stays null until getListaProdutosEmEstoque gets a
     * non-empty response, is then replaced by each reload and each sort, and is read by
     * montaListaProdutosEmEstoque.
     */
    private List<ProdutosCadastro> listaProdutosEmEstoque;

    public CarregaDadosProdutos(BaseActivity activity) {
        super(activity);
    }

    /**
     * Rebuilds the stock Lista from listaProdutosEmEstoque without taking the lock itself; every
     * caller in this class already holds it. A null field and an empty list both give a Lista with
     * no "Detalhado" section, so callers cannot tell those two cases apart.
     */
    private Lista montaListaProdutosEmEstoque(){
        Lista lista = new Lista(activity);
        List<ItemLista> items = new LinkedList<>();
        ItemLista itemLista;

        if(listaProdutosEmEstoque == null) return lista;

        int size = listaProdutosEmEstoque.size();
        if(size>0){
            for(int i=0; i<size; i++){
                ProdutosCadastro produto = listaProdutosEmEstoque.get(i);
                // Each row starts with an empty title and description, which are filled just
                // below; the last constructor argument is false here but true in the search list.
                itemLista = new ItemLista("", "", Cores.AZUL, 0L, false);
                itemLista.setTitulo(Utils.doubleToString(produto.getCodigo())+" - "+produto.getNome());
                // A missing fabricante or família goes through Utils.verificaInformado, while both
                // quantities go through Utils.doubleToString, giving four labelled lines in one
                // description.
                itemLista.setDescricao("-Fabricante: "+Utils.verificaInformado(produto.getFabricante())+
                        "\n-Família: "+Utils.verificaInformado(produto.getFamilia())+
                        "\n-Quantidade mínima: "+Utils.doubleToString(produto.getQuantidadeMinima())+
                        "\n-Quantidade em estoque: "+Utils.doubleToString(produto.getQuantidadeEstoque()));
                items.add(lista.createItem(itemLista));
            }
            lista.addSection("Detalhado", items);
        }

        return  lista;
    }

    /**
     * The request puts the query name, search text and filter on separate lines. It returns null
     * when the server sends nothing, and a Lista with no section when the XML holds no products.
     */
    public Lista getListaProdutosBusca(String textoPesquisa, String ativos){
        // For textoPesquisa "parafuso" and ativos "Ativos", the request is
        // "ProdutosBusca\nparafuso\nAtivos".
        String stringConsulta = "ProdutosBusca"+"\n"+textoPesquisa+"\n"+ativos;
        String dados = getDados(CasaPadrao.getCasa(activity), stringConsulta);
        if(TextUtils.isEmpty(dados)){
            return  null;
        }else {
            // The parsed list stays local, so a search never touches listaProdutosEmEstoque or
            // disturbs a sorted stock view.
            List<ProdutosCadastro> produtos = new XmlReaderProdutosCadastro(dados).getList();

            Lista lista = new Lista(activity);
            List<ItemLista> items = new LinkedList<>();
            ItemLista itemLista;

            int size = produtos.size();

            if (size > 0) {
                for (int i = 0; i < size; i++) {

                    ProdutosCadastro produto = produtos.get(i);

                    itemLista = new ItemLista("", "", Cores.AZUL, 0L, true);
                    itemLista.setTitulo(Utils.doubleToString(produto.getCodigo()) + " - " + produto.getNome());
                    // The product code is also stored as the item's tag, so the row carries it
                    // apart from the formatted title text.
                    itemLista.setTag(produto.getCodigo());

                    items.add(lista.createItem(itemLista));
                }

                lista.addSection("Cadastros", items);
            }

            return  lista;
        }
    }

    /**
     * Builds a detail view for one product code; for example, 42 sends "ProdutosCadastro\n42". It
     * returns null when no data comes back and a Lista with no sections when the XML holds no
     * products. Otherwise it adds six sections in this order: Serviço, Detalhes, Descontos,
     * Custos, Estoque and Vendas.
     */
    public Lista getListaProdutosCadastro(int codigoCadastro){
        //PEGA STRING XML
        String stringConsulta = "ProdutosCadastro"+"\n"+codigoCadastro;
        String dados = getDados(CasaPadrao.getCasa(activity), stringConsulta);
        if(TextUtils.isEmpty(dados)){
            return  null;
        }else {
            //PEGA DADOS DO PRODUTO E CONDIDERA CASO POSSA TER VARIOS
            List<ProdutosCadastro> produtos = new XmlReaderProdutosCadastro(dados).getList();
            Lista lista = new Lista(activity);
            if (produtos.size() > 0) {
                // Only the first parsed product is shown; any further ones are ignored.
                ProdutosCadastro produto = produtos.get(0);
                List<ItemLista> items = new LinkedList<>();
                List<ItemLista> detalheListaItems;
                ItemLista itemLista;

                //SERVIÇO

                itemLista = new ItemLista("", "", Cores.ROXO, 0L, false);
                // The header row, in ROXO, uses the same "code - name" title format as the search
                // and stock lists and adds the situação below it.
                itemLista.setTitulo(Utils.doubleToString(produto.getCodigo())+" - "+produto.getNome());
                itemLista.setDescricao("-Situação: "+produto.getSituacao());
                items = new LinkedList<>();
                items.add(lista.createItem(itemLista));
                lista.addSection("Serviço", items);

                // DETALHES

                itemLista = new ItemLista("Preço de venda", Utils.currToString(produto.getPrecoCliente()),
                        Cores.AZUL, 0L, false);
                ItemLista itemLista1 = new ItemLista("Preço de venda ao profissional",
                        Utils.currToString(produto.getPrecoProfissional()), Cores.AZUL, 0L, false);
                ItemLista itemLista2 = new ItemLista("Fabricante",
                        Utils.verificaInformado(produto.getFabricante()), Cores.AZUL, 0L, false);
                ItemLista itemLista3 = new ItemLista("Família",
                        Utils.verificaInformado(produto.getFamilia()), Cores.AZUL, 0L, false);
                ItemLista itemLista4 = new ItemLista("Tipo",
                        "-Insumo: "+Utils.verificaInformado(produto.getInsumo())+
                                "\n-Somente uso interno: "+Utils.verificaInformado(produto.getSomenteUsoInterno())
                        , Cores.AZUL, 0L, false);
                ItemLista itemLista5 = new ItemLista("Pontos",
                        Utils.doubleToString(produto.getPontos()), Cores.AZUL, 0L, false);
                // Rateio is created with an empty description and filled on the next line with the
                // value followed by a percent sign.
                ItemLista itemLista6 = new ItemLista("Rateio",
                        "", Cores.AZUL, 0L, false);
                itemLista6.setDescricao("-Valor: "+Utils.doubleToString(produto.getRateio())+"%");

                detalheListaItems = new LinkedList<>();
                detalheListaItems.add(lista.createItem(itemLista));
                detalheListaItems.add(lista.createItem(itemLista1));
                detalheListaItems.add(lista.createItem(itemLista2));
                detalheListaItems.add(lista.createItem(itemLista3));
                detalheListaItems.add(lista.createItem(itemLista4));
                detalheListaItems.add(lista.createItem(itemLista5));
                detalheListaItems.add(lista.createItem(itemLista6));

                lista.addSection("Detalhes", detalheListaItems);

                //DESCONTOS
                itemLista = new ItemLista("Desconto promocional", Utils.currToString(produto.getDescontoPromocional()),
                        Cores.VERDE, 0L, false);
                // The promotional discount is formatted as currency, while the maximum discount is
                // a plain number with a percent sign, so the two rows use different units.
                itemLista1 = new ItemLista("Desconto máximo", Utils.doubleToString(produto.getDescontoMaximo())+"%",
                        Cores.VERDE, 0L, false);

                items = new LinkedList<>();
                items.add(lista.createItem(itemLista));
                items.add(lista.createItem(itemLista1));
                lista.addSection("Descontos", items);

                //CUSTOS

                itemLista = new ItemLista("Custo médio", "-Valor: "+Utils.currToString(produto.getCustoMedio()),
                        Cores.VERMELHO, 0L, false);
                itemLista1 = new ItemLista("Preço de compra", "-Valor: "+Utils.currToString(produto.getCustoPrecoDeCompra()),
                        Cores.VERMELHO, 0L, false);
                // The text names rateio plus preço de compra, but the value shown is the one read
                // from the product, not a sum computed here.
                itemLista2 = new ItemLista("Custo geral", "(Rateio + Preço de compra)\n"+
                        "-Valor: "+Utils.currToString(produto.getCustoGeral()),
                        Cores.VERMELHO, 0L, false);

                items = new LinkedList<>();
                items.add(lista.createItem(itemLista));
                items.add(lista.createItem(itemLista1));
                items.add(lista.createItem(itemLista2));

                lista.addSection("Custos", items);

                //ESTOQUE

                itemLista = new ItemLista("Quantidade em estoque",
                        "-Valor: "+Utils.doubleToString(produto.getQuantidadeEstoque()),
                        Cores.ROXO, 0L, false);
                itemLista1 = new ItemLista("Quantidade mínima",
                        "-Valor: "+Utils.doubleToString(produto.getQuantidadeMinima())+
                                "\n-Permite estoque negativo: "+
                                Utils.verificaInformado(produto.getPermiteEstoqueNegativo()),
                        Cores.ROXO, 0L, false);

                items = new LinkedList<>();
                items.add(lista.createItem(itemLista));
                items.add(lista.createItem(itemLista1));

                lista.addSection("Estoque", items);

                //VENDAS

                String dataInicial = "<Não informado>";
                String dataFinal = "<Não informado>";

                // Either sales date may be null, and a missing one keeps the "<Não informado>"
                // text. For example, with only a start date the period reads "-Entre: <date> -
                // <Não informado>".
                if (produto.getVendasDataInicial() != null) {
                    dataInicial = Utils.dateToString(produto.getVendasDataInicial());
                }
                if (produto.getVendasDataFinal() != null) {
                    dataFinal = Utils.dateToString(produto.getVendasDataFinal());
                }

                itemLista = new ItemLista("Período", "-Entre: "+dataInicial+" - "+dataFinal, Cores.AZUL,
                        0L, false);
                itemLista1 = new ItemLista("Total", "-Quantidade: "+Utils.doubleToString(produto.getVendasQuantidade())+
                        "\n-Valor: "+Utils.currToString(produto.getVendasValor()), Cores.AZUL, 0L, false);

                items = new LinkedList<>();
                items.add(lista.createItem(itemLista));
                items.add(lista.createItem(itemLista1));

                lista.addSection("Vendas", items);
            }

            return lista;
        }
    }

    public Lista getListaProdutosEmEstoque(int tipoDeConsulta, String ativos) {
        String tipo = "";

        switch (tipoDeConsulta) {
            case 1:
                tipo = "Todos";
                break;
            case 2:
                tipo = "Minimo";
        }
        // The request is a newline-separated string: the query name, then the type, then the
        // Ativos/Inativos/Ambos filter.
        String stringConsulta = "ProdutosEstoque"+"\n"+tipo+"\n"+ativos;

        // The fetch runs outside the lock, so a sort can still work on the previous list while
        // this request waits; only the replacement and rebuild below are locked.
        String dados = getDados(CasaPadrao.getCasa(activity), stringConsulta);
        if(TextUtils.isEmpty(dados)){
            return null;
        }else {
            // Assigning the field and rebuilding under one lock keeps a concurrent sort from
            // replacing or reordering the list between those two steps. An empty response returns
            // null above and leaves the previous list in place.
            synchronized (this) {
                listaProdutosEmEstoque = new XmlReaderProdutosCadastro(dados).getList();

                return montaListaProdutosEmEstoque();
            }
        }
    }

    /**
     * Sorts the stored stock list by the named field, reverses it when desc is true and rebuilds
     * the Lista on the calling thread while holding the lock. If sorting or reversing throws, the
     * stack trace is printed and the Lista is rebuilt from whatever the field then holds, so the
     * caller still gets a result.
     */
    public synchronized Lista ordenaListaProdutosEmEstoque(String field, Boolean desc) {
        Ordena<ProdutosCadastro> ordena = new Ordena<>();
        try {
            // The list returned by Ordena replaces the field first, and Collections.reverse then
            // flips that new list in place to give descending order.
            listaProdutosEmEstoque = ordena.ordenarLista(listaProdutosEmEstoque, field);
            if (desc) {
                Collections.reverse(listaProdutosEmEstoque);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return montaListaProdutosEmEstoque();
    }

    /**
     * Same sorting as the synchronous overload, but run through Tasks.executeInBackground, with
     * the result handed to the caller's completion. It replaces and reverses
     * listaProdutosEmEstoque off the calling thread while holding this loader's lock, as the other
     * sort and the reload do, so overlapping calls take turns on the field.
     */
    public void ordenaListaProdutosEmEstoque(String field, Boolean desc, final Completion<Lista> completion) {
        // The work runs through Tasks with the activity as context. The lock is taken inside
        // doInBackground, so only the sort and rebuild wait for it, not the log call or the
        // creation of Ordena.
        Tasks.executeInBackground(activity, new BackgroundWork<Lista>() {
            @Override
            public Lista doInBackground() {
                Log.v(TAG, "executeInBackground\n");
                Ordena<ProdutosCadastro> ordena = new Ordena<>();
                synchronized (CarregaDadosProdutos.this) {
                    try {
                        listaProdutosEmEstoque = ordena.ordenarLista(listaProdutosEmEstoque, field);
                        if (desc) {
                            Collections.reverse(listaProdutosEmEstoque);
                        }
                    } catch (Exception e) {
                        // falha na ordenação mantém a lista atual
                    }
                    // The rebuild stays inside the synchronized block, so the returned Lista
                    // matches the list just sorted even if a reload is waiting for the lock.
                    return montaListaProdutosEmEstoque();
                }
            }
        }, new Completion<Lista>() {
            // Both callbacks log through TAG and then pass the same context and value to the
            // caller's completion, so the caller receives the Lista or the exception unchanged.
            @Override
            public void onSuccess(Context context, Lista result) {
                Log.v(TAG, "onSuccess: \n" + result);
                completion.onSuccess(context, result);
            }

            @Override
            public void onError(Context context, Exception e) {
                Log.e(TAG, "onError: \n" + e.getMessage());
                completion.onError(context, e);
            }
        });
    }
}
