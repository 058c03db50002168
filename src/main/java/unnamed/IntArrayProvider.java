package unnamed;

public interface IntArrayProvider {

    /**
     * 返回整数数组
     *
     * @return 整数数组
     */
    public int[] getValues();

    /**
     * 返回数量
     *
     * @return 数量
     */
    public int getCount();
}
