/*
 * Expands a chat template one character at a time: a single digit after '{' becomes the ChatColor
 * named at that index of colors, a single digit after '[' becomes objects[index].toString(), and
 * brace and bracket characters are never copied to the result.
 */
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
					int index;
					// Only one character is read per marker, so "{12}" yields colors[1] followed
					// by a literal '2'; out-of-range digits and unknown color names add nothing.
					if((index = Integer.parseInt("" + piece)) < colors.length && index >= 0) {
						try {
							ChatColor color;
			                if ((color = ChatColor.valueOf(colors[index])) != null) {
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
					int index;
					if((index = Integer.parseInt("" + piece)) < objects.length && index >= 0) {
						newMessage += objects[index].toString();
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
