/*
 * Client menu with two single-row sections. "Posição" (id 1) opens ClientesPosicaoActivity and
 * "Cadastro" (id 2) opens ClientesPesquisaActivity, each receiving the chosen filter label under
 * "ativos".
 */
package br.com.valridex.azgestor.activities;

import android.content.Intent;
import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ClientesActivity extends BaseTelaMenuActivity {

    @Override
    protected void carregarDetalhes(int origem) {
        Bundle    bundle = new Bundle();
        Intent    intent;

        // Label of the active, inactive or both filter, such as "Ambos"; tags other than 1 and 2
        // open nothing.
        bundle.putString("ativos", getDescricaoTipo());

        switch (origem) {
            case 1:
                intent = new Intent(getBaseContext(), ClientesPosicaoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;

            case 2:
                intent = new Intent(getBaseContext(), ClientesPesquisaActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_menu);

        // lista gets both sections before configurarTela binds its adapter.
        lista = new Lista(this);

        ArrayList<ItemLista>     grupo1Itens  = new ArrayList<ItemLista>();
        grupo1Itens.add(new ItemLista("Posição", "", Cores.PRETO, 1L, true));

        List items = new LinkedList<>();
        items.add(lista.createItem(grupo1Itens.get(0)));
        lista.addSection("Cadastros", items);

        ArrayList<ItemLista>     grupo2Itens  = new ArrayList<ItemLista>();
        grupo2Itens.add(new ItemLista("Cadastro", "", Cores.PRETO, 2L, true));

        // Uses a new list for the second section rather than adding to the first section's list.
        items = new LinkedList<>();
        items.add(lista.createItem(grupo2Itens.get(0)));
        lista.addSection("Analítico", items);

        // The empty description collapses the subtitles, and the footer stays visible.
        configurarTela("Clientes", "", true);
    }
}
