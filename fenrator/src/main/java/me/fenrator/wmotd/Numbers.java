package me.fenrator.wmotd;

import org.bukkit.configuration.file.YamlConfiguration;

public enum Numbers {

    // W R I T E     N U M B E R S    H E R E
    Slots("PlayerCount.Slots", 10),
    Online("PlayerCount.OnlinePlayers", 5);
    
   private String path;
   private int def;
   private static YamlConfiguration file;

   Numbers(String path, int start){
       this.path = path;
       this.def = start;
   }
   
   /**
    * Returns the enum default when the path is missing. setFile must run first, because file
    * starts out null.
    */
   public int toInteger() {
       return file.getInt(this.path, this.def);
   }
   
   public int getDefault() {
       return this.def;
   }
   
   public static void setFile(YamlConfiguration config) {
       file = config;
   }
   
   public String getPath() {
       return path;
   }
}
