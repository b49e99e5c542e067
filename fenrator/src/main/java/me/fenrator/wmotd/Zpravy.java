package me.fenrator.wmotd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Zpravy {

   /* HOW TO WRITE !
   W R I T E   Y O U R   T E X T S   H E R E
   
   You can change colors with Bukkit color codes:
   > &r = reset color
   > &l = bold
   You can also use hexadecimal colors, e.g. #ff0000
   
   Join, leave and whitelist kick messages can use:
   > - %player% - name of the player
   */
    
    FRow("Motd.FirstRow", "&6&lServer"),
    SRow("Motd.SecondRow", "&7&b&l> &aWe have new motd plugin!"),
    
    WFRow("WhiteList.FirstRow", "&6&lServer"),
    WSRow("WhiteList.SecondRow", "#ff0000WhiteList is on!"),
    WMsg("WhiteList.KickMessage", "&cSorry &f%player%&c, but you are not on whitelist!"),
    
    
   Join("JoinMessage", "&a[+] &f%player%"),
   Leave("LeaveMessage", "&c[-] &f%player%"),
    
    // SLOTS
    SlotType("PlayerCount.Type", "PLUSONE"),
    WrongVersion("PlayerCount.WrongVersion", "Wrong Version!");
    
    
   // - - - - - - - - - - - - - - - - - - - - - -
   // DON'T MODIFY ANY OF FOLLOWING CODE HERE!
   // - - - - - - - - - - - - - - - - - - - - - -
    private String path;
    private String def;
    private static YamlConfiguration file;
    
    Zpravy(String path, String start){
        this.path = path;
        this.def = start;
    }
    
    /**
     * A missing path yields the default. Hex codes are then translated, then & codes.
     */
    public String toString() {
        return hexFormat(file.getString(this.path, this.def));
    }
    
   public String getDefault() {
       return this.def;
   }
   
   public static void setFile(YamlConfiguration config) {
       file = config;
   }
   
   public String getPath() {
       return path;
   }
   
    /**
     * Only & codes are translated here. Hex codes such as #ff0000 pass through as plain text.
     */
    public static void sendConsole(String msg) {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }
    
    /**
     * Always returns the built-in lines. They are written to the config and saved only when the
     * config has no WelcomeMessage.
     */
    public static List<String> welcomeMsg() {
      List<String> msgs = new ArrayList();
      msgs.add("&7&m+---------------------------+");
      msgs.add("&eWelcome #ffaa00%player%");
      msgs.add("&7Website: &awww.website.com");
      msgs.add("&7Forum: &awww.website.com/forum");
      msgs.add("&7&m+---------------------------+");
      if (file.get("WelcomeMessage") == null) {
          file.set("WelcomeMessage", msgs);
          try {
              file.save(Main.CONFIG_FILE);
          } catch (IOException e) {
              sendConsole("Error while creating WelcomeMessage!");
          }
      }
      return msgs;
    }
    
    
    // - - - - - - - - - - - - - - - - - - - - - -
    // DON'T TOUCH ME HERE PLEASE :***
    // - - - - - - - - - - - - - - - - - - - - - -
    
    private static final Pattern pattern = Pattern.compile("(?<!\\\\)(#[a-fA-F0-9]{6})");
    /**
     * Each #rrggbb not preceded by a backslash becomes a hex color, e.g. #ff0000 becomes
     * ChatColor.of("#ff0000"). & codes are translated last. A null message returns the text
     * "null".
     */
    public static String hexFormat(String message){
        String translatedMsg = message;
        if(message == null) return "null"; //No message, no parsing
        Matcher matcher = pattern.matcher(message);
        // Matches are searched in the unchanged message while replacements go into the copy, so
        // match positions stay valid.
        while(matcher.find()){
            String color = message.substring(matcher.start(),matcher.end());
            translatedMsg = translatedMsg.replaceAll(color, ChatColor.of(color)+"");
        }
        return ChatColor.translateAlternateColorCodes('&', translatedMsg);
    }
}
