package software.welrevex.sleepPercentage;

import org.bukkit.ChatColor;

public class MessageInterrupter {

	public static String process(String message, String[] colors, Object[] objects) {
		String newMessage = "";
		boolean inside = false;
		boolean inBrackets = false;
		for(char piece : message.toCharArray()) {
			if(piece == '{') {
				inside = true;
			}else if(piece == '}') {
				inside = false;
			}else if(piece == '[') {
				inBrackets = true;
			}else if(piece == ']') {
				inBrackets = false;
			}else if(inside) {
				try {
					int temp;
					if((temp = Integer.parseInt("" + piece)) < colors.length && temp >= 0) {
						try {
							ChatColor color;
			                if ((color = ChatColor.valueOf(colors[temp])) != null) {
			                    newMessage += color;
			                }
						}catch (IllegalArgumentException ignore) {
						}
					}
				} catch (NumberFormatException e) {
					newMessage += piece;
				}
				inside = false;
			}else if(inBrackets){
				try {
					inBrackets = false;
					int temp;
					if((temp = Integer.parseInt("" + piece)) < objects.length && temp >= 0) {
						newMessage += objects[temp].toString();
					}
				} catch (NumberFormatException e) {
					newMessage += piece;
				}
			}else {
				newMessage += piece;
			}
		}
		
		return newMessage;
	}
	
}
