/*
 * Lista keeps an ordered list of sections, each a title with its rows, and shows them all through
 * one BaseAdapter. The adapter flattens the sections so that each section takes one header
 * position followed by one position per row. Positions are found by walking the sections and
 * subtracting their sizes. addSection appends a section and notifies the adapter so an attached
 * ListView redraws. geraRelatorio walks the same sections to build plain text. Both paths cast
 * every row to a Map.
 */
package br.com.valridex.azlib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azlib.pojo.ItemLista;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lista em seções para um ListView: cada seção tem um cabeçalho (não clicável) e as suas linhas.
 * As linhas são mapas (ItemLista) e voltam assim em getAdapter().getItem(posição).
 */
public class Lista {

    /**
     * Made once from the constructor's context; getView uses it to inflate both the header layout
     * and the row layout.
     */
    private final LayoutInflater inflater;

    /**
     * Seções (título e linhas) na ordem em que foram adicionadas.
     */
    private final List<Map.Entry<String, List<?>>> secoes = new ArrayList<Map.Entry<String, List<?>>>();

    /**
     * One adapter for the object's whole life, so the notifyDataSetChanged in addSection reaches
     * whatever ListView was given getAdapter().
     */
    private final AdapterSecoes adapter = new AdapterSecoes();

    public Lista(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Linha pronta para addSection.
     */
    public ItemLista createItem(ItemLista item) {
        // Hands back the argument unchanged.
        return item;
    }

    public void addSection(String titulo, List<?> itens) {
        // The section keeps the given list itself, and duplicate titles are allowed. Later changes
        // to that list show only after the adapter is notified again.
        secoes.add(new AbstractMap.SimpleEntry<String, List<?>>(titulo, itens));
        // Without this call the ListView keeps its old count and positions.
        adapter.notifyDataSetChanged();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Texto do relatório para envio: o título, a descrição e as datas da tela, depois cada seção
     * com os títulos e legendas das suas linhas. Partes vazias ficam de fora.
     */
    public String geraRelatorio(String titulo, String descricao, String datas) {
        StringBuilder relatorio = new StringBuilder();

        adicionarLinha(relatorio, titulo);
        adicionarLinha(relatorio, descricao);
        adicionarLinha(relatorio, datas);

        for (Map.Entry<String, List<?>> secao : secoes) {
            // A blank line goes before every section, even one whose title is empty and so gets no
            // "== ==" line.
            relatorio.append("\n");
            if (!vazio(secao.getKey())) {
                relatorio.append("== ").append(secao.getKey().trim()).append(" ==\n");
            }

            for (Object objeto : secao.getValue()) {
                // Every row must be a Map; any other object throws ClassCastException here and in
                // getView.
                Map<?, ?> item = (Map<?, ?>) objeto;
                adicionarLinha(relatorio, texto(item.get(ItemLista.TITULO)));
                adicionarLinha(relatorio, texto(item.get(ItemLista.DESCRICAO)));
                relatorio.append("\n");
            }
        }

        return relatorio.toString();
    }

    private static void adicionarLinha(StringBuilder texto, String linha) {
        if (!vazio(linha)) {
            texto.append(linha).append("\n");
        }
    }

    private static boolean vazio(String texto) {
        // A text of only spaces counts as empty.
        return texto == null || texto.trim().equals("");
    }

    private static String texto(Object valor) {
        // A null value becomes "", so missing keys give blank text instead of "null".
        return valor == null ? "" : valor.toString();
    }

    /**
     * Junta as seções em um só adapter: a posição de cada cabeçalho é seguida pelas linhas da
     * seção.
     */
    private class AdapterSecoes extends BaseAdapter {

        private static final int TIPO_SECAO = 0;
        private static final int TIPO_ITEM = 1;

        @Override
        public int getCount() {
            int total = 0;
            for (Map.Entry<String, List<?>> secao : secoes) {
                // The +1 is the header, so an empty section still takes one position. For example,
                // sections of 2 and 0 rows give 3 + 1 = 4.
                total += secao.getValue().size() + 1;
            }
            return total;
        }

        /**
         * O título (String) no cabeçalho; a linha (o mapa) nas demais posições.
         */
        @Override
        public Object getItem(int posicao) {
            for (Map.Entry<String, List<?>> secao : secoes) {
                // Worked example with sections A (2 rows) and B (3 rows), asking for position 4.
                // In A, 4 is above 2, so it becomes 4 − 3 = 1. In B, 1 is at most 3, so it returns
                // B's row 0.
                if (posicao == 0) {
                    return secao.getKey();
                }
                int tamanho = secao.getValue().size();
                if (posicao <= tamanho) {
                    return secao.getValue().get(posicao - 1);
                }
                posicao -= tamanho + 1;
            }
            // Positions past the last section give null.
            return null;
        }

        @Override
        public long getItemId(int posicao) {
            return posicao;
        }

        @Override
        public int getViewTypeCount() {
            // With two view types, ListView hands getView only recycled views of the same type, so
            // a header view is never reused as a row.
            return 2;
        }

        @Override
        public int getItemViewType(int posicao) {
            // A position counts as a header only because its item is a String, which is why rows
            // are kept as Maps.
            return getItem(posicao) instanceof String ? TIPO_SECAO : TIPO_ITEM;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes ListView ask isEnabled for each position.
            return false;
        }

        @Override
        public boolean isEnabled(int posicao) {
            // Headers can't be clicked or selected; rows can.
            return getItemViewType(posicao) == TIPO_ITEM;
        }

        @Override
        public View getView(int posicao, View view, ViewGroup parent) {
            Object item = getItem(posicao);

            if (item instanceof String) {
                if (view == null) {
                    view = inflater.inflate(R.layout.lista_secao, parent, false);
                }
                ((TextView) view.findViewById(R.id.lista_secao_titulo)).setText((String) item);
                return view;
            }

            if (view == null) {
                view = inflater.inflate(R.layout.lista_item, parent, false);
            }

            Map<?, ?> linha = (Map<?, ?>) item;
            TextView titulo = view.findViewById(R.id.lista_item_titulo);
            TextView descricao = view.findViewById(R.id.lista_item_descricao);
            View seta = view.findViewById(R.id.lista_item_seta);

            titulo.setText(texto(linha.get(ItemLista.TITULO)));

            // Cor 0 (sem cor) fica preta.
            int cor = corDaLinha(texto(linha.get(ItemLista.COR)));
            titulo.setTextColor(cor != 0 ? cor : Cores.PRETO);

            String legenda = texto(linha.get(ItemLista.DESCRICAO));
            descricao.setText(legenda);
            descricao.setVisibility(vazio(legenda) ? View.GONE : View.VISIBLE);

            // The arrow shows only when the SETA text parses as true, which is case-insensitive.
            // INVISIBLE still keeps its space, so titles line up whether or not a row has an
            // arrow.
            seta.setVisibility(Boolean.parseBoolean(texto(linha.get(ItemLista.SETA))) ? View.VISIBLE : View.INVISIBLE);

            return view;
        }

        private int corDaLinha(String cor) {
            try {
                // COR is read as decimal integer text. Empty or non-numeric text gives 0, which
                // getView then shows as black.
                return Integer.parseInt(cor);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
