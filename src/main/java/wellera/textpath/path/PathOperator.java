package wellera.textpath.path;

/**
 * Path的操作接口
 */
public interface PathOperator {
}
