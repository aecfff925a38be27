/*
 * Keeps chart series as two parallel lists, each added list paired with its description at the
 * same index; both start empty, so size is 0 until the first add.
 */
package br.com.valridex.azgestor.pojo;

import java.util.ArrayList;
import java.util.List;

public class GraficoLista {
	
	private List<List<GraficoItem>> lista = new ArrayList<List<GraficoItem>>(); 
	private List<String> descricoes = new ArrayList<String>();
	
	/**
	 * Adds to both lists together, so they stay the same length and index i pairs list i with
	 * description i; the list passed in is stored by reference.
	 */
	public void addGraficoItem(List<GraficoItem> list, String descricao){
		lista.add(list);
		descricoes.add(descricao);
	}
	
	/**
	 * An index below 0 or at least size throws IndexOutOfBoundsException, the same as getLista.
	 */
	public String getDescricao(int i){
		return descricoes.get(i);
	}
	
	public List<GraficoItem> getLista(int i){
		return lista.get(i);
	}
	
	public int size(){
		return lista.size();
	}

}
