/*
 * Product menu that rebuilds its option list each time the screen resumes. Option 1 opens the
 * product search and passes the "ativos" value on. The other options load a stock list on a
 * background thread, set the title and sortable columns, and then open the details on the UI
 * thread. reordenaDetalhes re-sorts the last stock list through the same loader.
 */
package br.com.valridex.azgestor.activities;

import android.content.Intent;
import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosProdutos;
import br.com.valridex.azgestor.pojo.CampoOrdenar;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;

import java.util.LinkedList;
import java.util.List;

public class ProdutosActivity extends BaseTelaMenuActivity {
    private CarregaDadosProdutos carregaDadosProdutos;
    private String ativos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_menu);

        // getExtras is null without a bundle, so the starting intent must carry one with "ativos";
        // the value is forwarded to every option.
        ativos = this.getIntent().getExtras().getString("ativos");


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is rebuilt before configurarTela, so lista is set whenever the screen is
        // configured, including on return from another screen.
        carregaLista();

        configurarTela("Cadastros", "Produtos", false);
    }

    private void carregaLista() {
        List<ItemLista> itemLista;

        lista = new Lista(this);

        // The ids 1 to 3 given to these items match the option values carregarDetalhes handles: 1
        // opens the search, and 2 and 3 go to the default branch.
        ItemLista itemCategoria1 = new ItemLista("Cadastros", "", Cores.PRETO, 1, true);

        itemLista = new LinkedList<>();
        itemLista.add(lista.createItem(itemCategoria1));
        lista.addSection("Analítico", itemLista);

        itemLista = new LinkedList<>();

        ItemLista itemCategoria2 = new ItemLista("Geral", "", Cores.PRETO, 2, true);
        itemLista.add(lista.createItem(itemCategoria2));
        ItemLista itemCategoria3 = new ItemLista("Quantidade mínima atingida", "", Cores.PRETO, 3, true);
        itemLista.add(lista.createItem(itemCategoria3));
        lista.addSection("Estoque", itemLista);

    }

    @Override
    protected void carregarDetalhes(final int opcao) {
        Intent intent;

        Bundle bundle = new Bundle();

        bundle.putString("ativos", ativos);

        switch (opcao) {
            case 1:
                intent = new Intent(getBaseContext(), ProdutosPesquisaActivity.class);
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            default:

                // Created once and kept, because reordenaDetalhes calls it with no null check;
                // reordering therefore needs a prior load through option 2 or 3.
                if (carregaDadosProdutos == null)
                    carregaDadosProdutos = new CarregaDadosProdutos(this);

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        carregando(true);

                        // The loader receives opcao minus one: option 2 becomes 1 and option 3
                        // becomes 2.
                        listaDetalhes = carregaDadosProdutos.getListaProdutosEmEstoque(opcao - 1, ativos);

                        descricaoDetalhes = "Produtos";

                        // For example, option 3 gives 3 - 1 = 2, so datas becomes "Estoque -
                        // Quantidade mínima atingida".
                        if ((opcao - 1) == 1)
                            datas = "Estoque - Geral";
                        else if ((opcao - 1) == 2)
                            datas = "Estoque - Quantidade mínima atingida";


                        listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                        listaCamposOrdenar.add(new CampoOrdenar("Nome", "getNome"));
                        listaCamposOrdenar.add(new CampoOrdenar("Fabricante", "getFabricante"));
                        listaCamposOrdenar.add(new CampoOrdenar("Família", "getFamilia"));
                        listaCamposOrdenar.add(new CampoOrdenar("Quantidade mínima", "getQuantidadeMinima"));
                        listaCamposOrdenar.add(new CampoOrdenar("Quantidade estoque", "getQuantidadeEstoque"));

                        // abrirDetalhes runs on the UI thread after loading, and only when the
                        // loader returned a non-null list.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                carregando(false);

                                if (listaDetalhes != null)
                                    abrirDetalhes();
                            }
                        });
                    }
                }).start();
        }
    }

    @Override
    public void reordenaDetalhes(int idDetalhe, String campo, Boolean ordem) {
        // Sorts through the loader that produced the last stock list, using the field name and
        // direction chosen by the user.
        this.listaDetalhes = carregaDadosProdutos.ordenaListaProdutosEmEstoque(campo, ordem);
    }
}
