package z5;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Describes a bean as ClassName{field=value, ...} from its declared instance fields.
 */
public class ObjectStringHelper {

    public static String stringify(Object obj) {
        if (obj == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(obj.getClass().getSimpleName()).append('{');
        boolean first = true;
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            if (!first) {
                sb.append(", ");
            }
            first = false;
            try {
                sb.append(field.getName()).append('=').append(field.get(obj));
            } catch (IllegalAccessException e) {
                sb.append(field.getName()).append("=?");
            }
        }
        return sb.append('}').toString();
    }
}
