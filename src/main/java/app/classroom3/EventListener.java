package app.classroom3;

import app.classroom.monitor.MessagePack;

/**
 * 监听器类接口
 */
public interface EventListener {

    /**
     * 是否消费这个事件, 优先级越高, 越早接收消息
     *
     * @param it
     * @return
     */
    public boolean consume(MessagePack it);

    /**
     * 获取优先级
     *
     * @return
     */
    public int getPriority();

    /**
     * 监听器的默认配置
     */
    public static abstract class Defaults {
        /**
         * 获取优先级
         *
         * @return
         */
        public static int getDefaultPriority(EventListener it) {
            // Returns 0 for any listener; the argument is not read.
            return 0;
        }
    }
}
