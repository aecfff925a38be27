/*
 * Mutable holder for one contract record with eight String fields. It has no constructor of its
 * own, so every field is null until its setter is called, and no value is parsed or checked.
 */
package br.com.valridex.azgestor.pojo;

public class Contract {

   private String azCode;

   /**
    * Cost is text, so callers that add or compare costs must parse it themselves and deal with
    * null or badly formed values.
    */
   private String cost;

   private String customer;

   private String id;

   /**
    * Online flag and status are free text with no allowed values enforced here.
    */
   private String online;

   private String product;

   private String status;

   private String subscription;

   public String getAzCode()
   {
      return azCode;
   }

   public String getCost()
   {
      return cost;
   }

   public String getCustomer()
   {
      return customer;
   }

   public String getId()
   {
      return id;
   }

   public String getOnline()
   {
      return online;
   }

   public String getProduct()
   {
      return product;
   }

   public String getStatus()
   {
      return status;
   }

   public String getSubscription()
   {
      return subscription;
   }

   public void setAzCode( String azCode )
   {
      this.azCode = azCode;
   }

   public void setCost( String cost )
   {
      this.cost = cost;
   }

   public void setCustomer( String customer )
   {
      this.customer = customer;
   }

   public void setId( String id )
   {
      this.id = id;
   }

   public void setOnline( String online )
   {
      this.online = online;
   }

   public void setProduct( String product )
   {
      this.product = product;
   }

   public void setStatus( String status )
   {
      this.status = status;
   }

   public void setSubscription( String subscription )
   {
      this.subscription = subscription;
   }

}
