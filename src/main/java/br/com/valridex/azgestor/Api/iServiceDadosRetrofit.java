/*
 * Declares the Retrofit GET endpoints for contracts by customer, schedules by contract and backups
 * by schedule. Each returns a Call that the caller runs. Because every path starts with a slash,
 * it resolves from the host root rather than under any path in the base URL.
 */
package br.com.valridex.azgestor.Api;

import br.com.valridex.azgestor.pojo.Contract;
import br.com.valridex.azgestor.pojo.Schedule;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface iServiceDadosRetrofit {

    @GET("/contracts/customers/{idCliente}")
    Call<List<Contract>> getInformacaoContrato(@Path("idCliente") String idCliente);

    @GET("/contracts/{idContrato}/schedules")
    Call<List<Schedule>> getInformacaoSchedules(@Path("idContrato") String idContrato);

    @GET("/contracts/schedules/{idSchedule}/backups")
    Call<List<Schedule>> getInformacaoBkp(@Path("idSchedule") String idSchedule);

}
