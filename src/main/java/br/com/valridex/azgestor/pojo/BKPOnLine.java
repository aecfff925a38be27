/*
 * Mutable record of four int values, a backup code, a client id, a contract id and a status, each
 * 0 unless set; the one-argument constructor sets only the client id.
 */
package br.com.valridex.azgestor.pojo;

import br.com.valridex.azgestor.utils.JsonToBkpLog;

public class BKPOnLine
{
   private int iCodBkp;

   private int iIdCliente;

   private int iIdContrato;

   private int iStatus;

   public BKPOnLine()
   {}

   public BKPOnLine( int iIdCliente )
   {
      this.iIdCliente = iIdCliente;
   }

   private void getIdContrato()
   {}

   /**
    * Creates a JsonToBkpLog only when the contract id is above 0, so with the default of 0 from
    * either constructor nothing is created.
    */
   private void getStatusSchedule()
   {
      if( this.getiIdContrato() > 0 )
         new JsonToBkpLog();
   }

   public int getiCodBkp()
   {
      return iCodBkp;
   }

   public int getiIdCliente()
   {
      return iIdCliente;
   }

   public int getiIdContrato()
   {
      return iIdContrato;
   }

   public int getiStatus()
   {
      return iStatus;
   }

   public void setiCodBkp( int iCodBkp )
   {
      this.iCodBkp = iCodBkp;
   }

   public void setiIdCliente( int iIdCliente )
   {
      this.iIdCliente = iIdCliente;
   }

   public void setiIdContrato( int iIdContrato )
   {
      this.iIdContrato = iIdContrato;
   }

   public void setiStatus( int iStatus )
   {
      this.iStatus = iStatus;
   }

}
