package br.com.valridex.azlib.utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ordena listas de objetos pelo valor de um getter, informado pelo nome (ex.: "getNome").
 */
public class Ordena<T> {

    /**
     * Devolve uma nova lista em ordem crescente pelo getter nomeado; a lista recebida não muda.
     * Valores nulos vêm primeiro e textos são comparados sem diferenciar maiúsculas. Uma lista
     * nula ou um getter inexistente lançam exceção.
     */
    @SuppressWarnings("unchecked")
    public List<T> ordenarLista(List<?> lista, final String metodo) {
        // Sorts a copy so the caller's list keeps its order. The cast is not checked at run time.
        List<T> ordenada = new ArrayList<T>((List<T>) lista);

        Collections.sort(ordenada, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                Object v1 = valor(o1, metodo);
                Object v2 = valor(o2, metodo);

                if (v1 == null || v2 == null) {
                    // Null comes before any value, and two nulls are equal.
                    return v1 == null ? (v2 == null ? 0 : -1) : 1;
                }
                if (v1 instanceof String && v2 instanceof String) {
                    return ((String) v1).compareToIgnoreCase((String) v2);
                }
                // Other values must implement Comparable and be comparable to each other, or
                // ClassCastException ends the sort.
                return ((Comparable<Object>) v1).compareTo(v2);
            }
        });

        return ordenada;
    }

    private Object valor(Object objeto, String metodo) {
        try {
            // getMethod finds only public methods with no parameters, including inherited ones.
            Method getter = objeto.getClass().getMethod(metodo);
            return getter.invoke(objeto);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, including an exception thrown by the getter
            // itself, and that stops the sort.
            throw new RuntimeException("Não foi possível ler " + metodo, e);
        }
    }
}
