-- Stand-in data for the YJBARCODE part (database yjelec; menu yjbarp01Activity, screens ysbar02..ysbar10,
-- yjbarcodef2, yjbarmovef2, yjverifylstf2, the yjbarcode helper): products, barcode labels with the
-- warehouse they are in, order/receipt/return/ERP transfer documents, the barcodes recorded against them,
-- transfer requests between warehouses, stock-taking documents and their scans, stock splits.
-- Warehouses are the WH01 codes of part pickers (W01 제1창고, W02 제2창고).
-- Not the company's data: plain invented rows for the tests. Every code is for database yjelec only.
-- Format: stubs/server/README.md.

-- @schema
CREATE TABLE ys_prod (
    cd_prod      VARCHAR(20) PRIMARY KEY,
    cd_name      VARCHAR(50) NOT NULL,
    cd_divi      VARCHAR(30) NOT NULL,
    cd_prodtype1 VARCHAR(10) NOT NULL,
    cd_prodtype2 VARCHAR(10) NOT NULL,
    cd_unitprice INT NOT NULL
);
-- a barcode label: its product, the quantity it holds now (sl_su) and the warehouse it is in
-- (sl_cont6, NULL = not in our stock: not received yet, or at the customer); cd_kec = the KEC label
-- printed beside it, if any
CREATE TABLE ys_barcode (
    cd_barcode     VARCHAR(40) PRIMARY KEY,
    cd_barcode_lot VARCHAR(40) NOT NULL,
    sl_cont1       VARCHAR(20) NOT NULL REFERENCES ys_prod (cd_prod),
    sl_su          INT NOT NULL,
    sl_cont6       VARCHAR(10),
    cd_kec         VARCHAR(30)
);
-- document lines: SALE order (ysbar02), PURC receipt (ysbar03), RETP customer return (ysbar10), MOVE
-- ERP transfer between warehouses (ysbar081); the document number is sl_date || sl_seq (18 digits)
CREATE TABLE ys_doc (
    sl_date   VARCHAR(8)  NOT NULL,
    sl_seq    VARCHAR(10) NOT NULL,
    sl_slno   VARCHAR(10) NOT NULL,
    sl_kind   VARCHAR(4)  NOT NULL,
    sl_cont2  VARCHAR(10) NOT NULL,
    cp_sang   VARCHAR(50) NOT NULL,
    sl_cont1  VARCHAR(20) NOT NULL REFERENCES ys_prod (cd_prod),
    cd_amnt   INT NOT NULL,
    sl_cont6  VARCHAR(10) NOT NULL,
    cd_todept VARCHAR(10),
    PRIMARY KEY (sl_date, sl_seq, sl_slno)
);
-- barcodes recorded against a document line (0012 shipped / stock registered, 0013 received or
-- returned, Y001 ERP transfer); cd_amnt1 = quantity in, cd_amnt2 = quantity out; sl_done = the
-- screen's follow-up call ran (S after 0029/Y008, Y after 0028/Y009)
CREATE TABLE ys_scan (
    sl_date        VARCHAR(8)  NOT NULL,
    sl_seq         VARCHAR(10) NOT NULL,
    sl_slno        VARCHAR(10) NOT NULL,
    cd_barcode     VARCHAR(40) NOT NULL,
    cd_barcode_lot VARCHAR(40),
    sl_cont1       VARCHAR(20),
    cd_amnt1       INT NOT NULL,
    cd_amnt2       INT NOT NULL,
    cd_unitprice   INT,
    cd_dramnt      INT,
    cd_cramnt      INT,
    sl_cont6       VARCHAR(10),
    cd_rbarcode    VARCHAR(60),
    cd_kec         VARCHAR(30),
    sl_user        VARCHAR(20),
    sl_tm          VARCHAR(20),
    sl_type        VARCHAR(4),
    cd_frdept      VARCHAR(10),
    cd_todept      VARCHAR(10),
    sl_done        VARCHAR(1),
    PRIMARY KEY (sl_date, sl_seq, sl_slno, cd_barcode)
);
-- transfer requests between warehouses (0023) and their confirmation (0025: cd_zan = cd_order)
CREATE TABLE ys_move (
    cd_date        VARCHAR(8)  NOT NULL,
    cd_barcode     VARCHAR(40) NOT NULL,
    cd_rbarcode    VARCHAR(60),
    cd_barcode_lot VARCHAR(40),
    sl_cont1       VARCHAR(20),
    cd_frtm        VARCHAR(20) NOT NULL,
    cd_totm        VARCHAR(20),
    cd_fruser      VARCHAR(20),
    cd_touser      VARCHAR(20),
    cd_order       INT NOT NULL,
    cd_zan         INT NOT NULL,
    cd_unitprice   INT,
    cd_frdept      VARCHAR(10) NOT NULL,
    cd_todept      VARCHAR(10) NOT NULL,
    sl_date        VARCHAR(8),
    sl_seq         VARCHAR(10),
    sl_slno        VARCHAR(10),
    sl_done        VARCHAR(1),
    PRIMARY KEY (cd_date, cd_barcode, cd_frtm)
);
-- document numbers handed out by 0048, one per request
CREATE TABLE ys_docno (
    in_date   VARCHAR(8)  NOT NULL,
    in_dbname VARCHAR(10),
    sl_seq    VARCHAR(10) PRIMARY KEY,
    sl_user   VARCHAR(20)
);
-- stock-taking documents of a warehouse, limited to product classes sl_cont1 / sl_cont2
CREATE TABLE ys_verify (
    cd_code     VARCHAR(10) PRIMARY KEY,
    cd_name     VARCHAR(50) NOT NULL,
    wh_cd       VARCHAR(10) NOT NULL,
    apply_dt    VARCHAR(8)  NOT NULL,
    sl_cont1    VARCHAR(10) NOT NULL,
    sl_cont1_nm VARCHAR(30) NOT NULL,
    sl_cont2    VARCHAR(10) NOT NULL,
    sl_cont2_nm VARCHAR(30) NOT NULL,
    sl_cont3    VARCHAR(10) NOT NULL,
    sl_cont3_nm VARCHAR(30) NOT NULL
);
CREATE TABLE ys_verify_scan (
    real_cd        VARCHAR(10) NOT NULL,
    cd_barcode     VARCHAR(60) NOT NULL,
    cd_barcode_lot VARCHAR(60),
    sl_date        VARCHAR(8)  NOT NULL,
    cd_code        VARCHAR(20),
    sl_tm          VARCHAR(20),
    sl_user        VARCHAR(20),
    sl_su          INT NOT NULL,
    sl_dept        VARCHAR(10) NOT NULL,
    cd_kec         VARCHAR(30),
    PRIMARY KEY (real_cd, cd_barcode)
);
-- a barcode's stock split into parts (0030), part cd_seq 1 keeps the barcode, the others get
-- sl_newbarcode = barcode || '-' || part number; sl_prt = label printed
CREATE TABLE ys_divi (
    cd_barcode    VARCHAR(40) NOT NULL,
    cd_seq        VARCHAR(10) NOT NULL,
    cd_date       VARCHAR(8)  NOT NULL,
    sl_newbarcode VARCHAR(50) NOT NULL,
    sl_cont6      VARCHAR(10) NOT NULL,
    sl_cont1      VARCHAR(20) NOT NULL,
    cd_newzan     INT NOT NULL,
    cd_unitprice  INT,
    sl_user       VARCHAR(20),
    sl_tm         VARCHAR(20),
    sl_prt        VARCHAR(1),
    PRIMARY KEY (cd_barcode, cd_seq)
);
INSERT INTO ys_prod VALUES
    ('P100', 'LED 모듈 A', '100x50', 'E1', 'M1', 1200),
    ('P200', '전원 어댑터', '12V 2A', 'E1', 'M2', 800),
    ('P300', '전원 케이블 2m', 'KS 2m', 'C1', 'M3', 300);
INSERT INTO ys_barcode VALUES
    ('YJ2401P100L001000000000001', 'YJ2401P100L001000000000001', 'P100', 50, 'W01', NULL),
    ('YJ2401P200L002000000000001', 'YJ2401P200L002000000000001', 'P200', 40, NULL, NULL),
    ('YJ2401P300L003000000000001', 'YJ2401P300L003000000000001', 'P300', 100, 'W01', NULL),
    ('YJ2401P300L003000000000002', 'YJ2401P300L003000000000002', 'P300', 100, 'W02', NULL),
    ('YJ2401P100L004000000000001', 'YJ2401P100L004000000000001', 'P100', 15, 'W01', NULL),
    ('YJ2401P200L004000000000001', 'YJ2401P200L004000000000001', 'P200', 25, 'W01', NULL),
    ('YJ2401P100L005000000000001', 'YJ2401P100L005000000000001', 'P100', 12, 'W01', NULL),
    ('YJ2401P300L005000000000001', 'YJ2401P300L005000000000001', 'P300', 8, 'W01', NULL),
    ('YJ2401P200L006000000000001', 'YJ2401P200L006000000000001', 'P200', 60, 'W01', 'KC2401/7'),
    ('YJ2401P300L007000000000001', 'YJ2401P300L007000000000001', 'P300', 30, 'W01', NULL),
    ('YJ2401P300L007000000000002', 'YJ2401P300L007000000000002', 'P300', 30, 'W01', NULL),
    ('YJ2401P100L008000000000001', 'YJ2401P100L008000000000001', 'P100', 5, NULL, NULL),
    ('YJ2401P100L008000000000002', 'YJ2401P100L008000000000002', 'P100', 5, NULL, NULL),
    ('YJ2401P100L010000000000001', 'YJ2401P100L010000000000001', 'P100', 5, 'W01', NULL);
INSERT INTO ys_doc VALUES
    ('20240115', '0000000101', '0000000001', 'SALE', 'C100', '대한상사', 'P100', 30, 'W01', NULL),
    ('20240115', '0000000101', '0000000002', 'SALE', 'C100', '대한상사', 'P200', 10, 'W01', NULL),
    ('20240116', '0000000201', '0000000001', 'PURC', 'C200', '미래유통', 'P200', 40, 'W01', NULL),
    ('20240117', '0000000202', '0000000001', 'PURC', 'C200', '미래유통', 'P100', 5, 'W01', NULL),
    ('20240117', '0000000202', '0000000002', 'PURC', 'C200', '미래유통', 'P300', 20, 'W01', NULL),
    ('20240120', '0000000401', '0000000001', 'MOVE', 'W02', '제2창고', 'P300', 30, 'W01', 'W02'),
    ('20240125', '0000000501', '0000000001', 'RETP', 'C100', '대한상사', 'P100', 10, 'W01', NULL);
-- receipt 20240117/0000000202: its first line received in full, the second still open
INSERT INTO ys_scan (sl_date, sl_seq, sl_slno, cd_barcode, cd_barcode_lot, sl_cont1, cd_amnt1, cd_amnt2, sl_cont6, sl_user,
                     sl_tm, sl_type, sl_done)
VALUES ('20240117', '0000000202', '0000000001', 'YJ2401P100L010000000000001', 'YJ2401P100L010000000000001', 'P100', 5, 0,
        'W01', 'utest', '20240117100000', 'PURC', 'Y');
-- a transfer request of 2024-03-01 from 제1창고 to 제2창고, not confirmed yet
INSERT INTO ys_move VALUES
    ('20240301', 'YJ2401P100L004000000000001', 'YJ2401P100L004000000000001', 'YJ2401P100L004000000000001', 'P100',
     '20240301093000', '', 'utest', '', 15, 0, 1200, 'W01', 'W02', '20240301', '0000000301', '2000000001', NULL),
    ('20240301', 'YJ2401P200L004000000000001', 'YJ2401P200L004000000000001', 'YJ2401P200L004000000000001', 'P200',
     '20240301093000', '', 'utest', '', 25, 0, 800, 'W01', 'W02', '20240301', '0000000301', '2000000001', NULL);
INSERT INTO ys_verify VALUES
    ('ST2403', '3월 재고실사', 'W01', '20240331', 'E1', '전자부품', 'M1', '모듈', '-', '-');
-- the lines of a shipping document (SALE ysbar02, MOVE ysbar081) with what was shipped on them so far
CREATE VIEW ys_out_line AS
SELECT d.sl_date AS "SL_DATE", d.sl_seq AS "SL_SEQ", d.sl_slno AS "SL_SLNO", d.sl_cont2 AS "SL_CONT2", d.cp_sang AS "CP_SANG",
       d.sl_cont1 AS "SL_CONT1", p.cd_name AS "PROD_NM", d.cd_amnt AS "CD_AMNT2",
       (SELECT COALESCE(SUM(s.cd_amnt2), 0) FROM ys_scan s WHERE s.sl_date = d.sl_date AND s.sl_seq = d.sl_seq
           AND s.sl_slno = d.sl_slno AND s.sl_type = d.sl_kind) AS "cd_outsu",
       d.cd_amnt * p.cd_unitprice AS "SL_CRAMNT", d.sl_cont6 AS "SL_CONT6", d.sl_kind AS "sl_kind"
  FROM ys_doc d JOIN ys_prod p ON p.cd_prod = d.sl_cont1;
-- the lines of a receiving document (PURC ysbar03, RETP ysbar10) with what was received on them so far
CREATE VIEW ys_in_line AS
SELECT d.sl_date AS "SL_DATE", d.sl_seq AS "SL_SEQ", d.sl_slno AS "SL_SLNO", d.sl_cont2 AS "SL_CONT2", d.cp_sang AS "CP_SANG",
       d.sl_cont1 AS "SL_CONT1", p.cd_name AS "PROD_NM", d.cd_amnt AS "CD_AMNT1", p.cd_unitprice AS "CD_AMNT3",
       (SELECT COALESCE(SUM(s.cd_amnt1), 0) FROM ys_scan s WHERE s.sl_date = d.sl_date AND s.sl_seq = d.sl_seq
           AND s.sl_slno = d.sl_slno) AS "cd_outsu",
       d.cd_amnt * p.cd_unitprice AS "SL_DRAMNT", d.sl_cont6 AS "SL_CONT6", 'N' AS "KEC_GN", d.sl_cont1 AS "sl_scont19",
       d.sl_kind AS "sl_kind"
  FROM ys_doc d JOIN ys_prod p ON p.cd_prod = d.sl_cont1;
-- a barcode's stock with its product
CREATE VIEW ys_stock AS
SELECT b.cd_barcode AS "cd_barcode", b.cd_barcode_lot AS "cd_barcode_lot", b.sl_cont6 AS "sl_cont6", b.sl_cont1 AS "sl_cont1",
       b.sl_su AS "cd_zan", p.cd_unitprice AS "cd_unitprice", p.cd_prodtype1 AS "cd_prodtype1", p.cd_prodtype2 AS "cd_prodtype2",
       p.cd_name AS "cd_name", p.cd_divi AS "cd_divi", b.cd_kec AS "cd_kec"
  FROM ys_barcode b JOIN ys_prod p ON p.cd_prod = b.sl_cont1;
-- a transfer request (ysbar041, ysbar05) with its product
CREATE VIEW ys_move_line AS
SELECT m.cd_date AS "cd_date", m.cd_barcode AS "cd_barcode", m.cd_rbarcode AS "cd_rbarcode", m.cd_barcode_lot AS "cd_barcode_lot",
       m.sl_cont1 AS "sl_cont1", p.cd_name AS "cd_name", p.cd_divi AS "cd_divi", m.cd_frtm AS "cd_frtm", m.cd_totm AS "cd_totm",
       m.cd_fruser AS "cd_fruser", m.cd_touser AS "cd_touser", m.cd_order AS "cd_order", m.cd_zan AS "cd_zan",
       COALESCE(m.cd_unitprice, 0) AS "cd_unitprice", m.cd_frdept AS "cd_frdept", m.cd_todept AS "cd_todept",
       m.sl_date AS "sl_date", m.sl_seq AS "sl_seq"
  FROM ys_move m LEFT JOIN ys_prod p ON p.cd_prod = m.sl_cont1;
-- the transfer requests per date, request time and warehouses (yjbarmovef2)
CREATE VIEW ys_move_sum AS
SELECT m.cd_date AS "cd_date", m.cd_frtm AS "cd_frtm", m.cd_frdept AS "cd_frdept", MAX(f.cd_lname) AS "fr_deptnm",
       m.cd_todept AS "cd_todept", MAX(t.cd_lname) AS "to_deptnm", SUM(m.cd_order) AS "cd_order", SUM(m.cd_zan) AS "cd_zan"
  FROM ys_move m
  LEFT JOIN pickers_code f ON f.cd_type = 'WH01' AND f.cd_code = m.cd_frdept
  LEFT JOIN pickers_code t ON t.cd_type = 'WH01' AND t.cd_code = m.cd_todept
 GROUP BY m.cd_date, m.cd_frtm, m.cd_frdept, m.cd_todept;

-- Documents ---------------------------------------------------------------------------------------

-- ysbar02 (and barcode): the order lines of document :1 (date || seq) with what was shipped so far
-- @xml 0003 [yjelec]
SELECT * EXCEPT (sl_kind) FROM ys_out_line WHERE sl_kind = 'SALE' AND SL_DATE || SL_SEQ = :1 ORDER BY SL_SLNO;

-- ysbar081: the lines of ERP transfer document :1 with what was requested so far; SL_CONT6 = the
-- warehouse the stock leaves
-- @xml 0038 [yjelec]
SELECT * EXCEPT (sl_kind) FROM ys_out_line WHERE sl_kind = 'MOVE' AND SL_DATE || SL_SEQ = :1 ORDER BY SL_SLNO;

-- ysbar03: the lines of receipt document :1 with what was received so far
-- @xml 0010 [yjelec]
SELECT * EXCEPT (sl_kind) FROM ys_in_line WHERE sl_kind = 'PURC' AND SL_DATE || SL_SEQ = :1 ORDER BY SL_SLNO;

-- ysbar10: the lines of customer return document :1 with what was taken back so far
-- @xml Y004 [yjelec]
SELECT * EXCEPT (sl_kind) FROM ys_in_line WHERE sl_kind = 'RETP' AND SL_DATE || SL_SEQ = :1 ORDER BY SL_SLNO;

-- ysbar02 and ysbar081 with 잔량 (cbx_zan) ticked: the lines of order or ERP transfer document :1 not
-- shipped or requested in full yet
-- @xml 0052 [yjelec]
SELECT * EXCEPT (sl_kind) FROM ys_out_line
 WHERE sl_kind IN ('SALE', 'MOVE') AND SL_DATE || SL_SEQ = :1 AND cd_outsu < CD_AMNT2 ORDER BY SL_SLNO;

-- ysbar03 (and ysbar10's document field) with 잔량 ticked: the lines of receipt document :1 not received
-- in full yet
-- @xml 0049 [yjelec]
SELECT * EXCEPT (sl_kind) FROM ys_in_line
 WHERE sl_kind = 'PURC' AND SL_DATE || SL_SEQ = :1 AND cd_outsu < CD_AMNT1 ORDER BY SL_SLNO;

-- ysbar10 with 잔량 ticked: the lines of customer return document :1 not taken back in full yet
-- @xml Y005 [yjelec]
SELECT * EXCEPT (sl_kind) FROM ys_in_line
 WHERE sl_kind = 'RETP' AND SL_DATE || SL_SEQ = :1 AND cd_outsu < CD_AMNT1 ORDER BY SL_SLNO;

-- ysbar02/03/081/10: the barcodes recorded against document :1 (date), :2 (seq)
-- @xml 0020 [yjelec]
SELECT cd_barcode AS cd_barcode, cd_barcode_lot AS cd_barcode_lot, sl_date AS sl_date, sl_seq AS sl_seq,
       sl_slno AS sl_slno, sl_cont1 AS sl_cont1, cd_amnt1 AS cd_amnt1, cd_amnt2 AS cd_amnt2,
       COALESCE(cd_unitprice, 0) AS cd_unitprice, COALESCE(cd_dramnt, 0) AS cd_dramnt,
       COALESCE(cd_cramnt, 0) AS cd_cramnt, sl_cont6 AS sl_cont6, sl_user AS sl_user
  FROM ys_scan
 WHERE sl_date = :1 AND sl_seq = :2 AND sl_type <> 'pSto'
 ORDER BY sl_slno, cd_barcode;

-- is barcode :1 already recorded on document :2/:3: shipped (ysbar02, Y007) or received (ysbar03, Y011)
-- @xml Y007|Y011 [yjelec]
SELECT cd_barcode AS cd_barcode FROM ys_scan WHERE cd_barcode = :1 AND sl_date = :2 AND sl_seq = :3;

-- ysbar081: the quantity of barcode :3 already requested on document :1/:2 (no row = none)
-- @xml 0055 [yjelec]
SELECT SUM(cd_amnt2) AS SL_SU FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND cd_barcode = :3
 GROUP BY cd_barcode;

-- ysbar081: the warehouses of ERP transfer document :1/:2
-- @xml 0040 [yjelec]
SELECT d.sl_cont6 AS frdept, f.cd_lname AS frdept_nm, d.cd_todept AS todept, t.cd_lname AS todept_nm
  FROM ys_doc d
  LEFT JOIN pickers_code f ON f.cd_type = 'WH01' AND f.cd_code = d.sl_cont6
  LEFT JOIN pickers_code t ON t.cd_type = 'WH01' AND t.cd_code = d.cd_todept
 WHERE d.sl_kind = 'MOVE' AND d.sl_date = :1 AND d.sl_seq = :2 AND d.sl_slno = '0000000001';

-- ysbar081: the time stamp of the document's earlier requests (no row = none yet)
-- @xml 0041 [yjelec]
SELECT MIN(sl_tm) AS SL_BARCODE FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND sl_type = 'MOVE'
 GROUP BY sl_date, sl_seq;

-- Barcodes ----------------------------------------------------------------------------------------

-- the product code of barcode :1; the barcode itself when it is not known (the screens' test for
-- "no product in this barcode")
-- @xml 0014 [yjelec]
SELECT COALESCE((SELECT sl_cont1 FROM ys_barcode WHERE cd_barcode = :1), CAST(:1 AS VARCHAR(100))) AS SL_BARCODE;

-- yjbarcode, ysbar03/10 with a line picked: the product of barcode :1 (:2 = the product the screen
-- expects); empty when the barcode is not known
-- @xml 0044 [yjelec]
SELECT (SELECT sl_cont1 FROM ys_barcode WHERE cd_barcode = :1) AS SL_BARCODE;

-- the quantity barcode :1 holds now (0 when not known)
-- @xml 0015 [yjelec]
SELECT COALESCE((SELECT sl_su FROM ys_barcode WHERE cd_barcode = :1), 0) AS SL_SU;

-- ysbar02: the barcode to ship for scan :1 (lot :2) from warehouse :3; empty = no stock there
-- @xml 0031 [yjelec]
SELECT (SELECT cd_barcode FROM ys_barcode WHERE cd_barcode = :1 AND sl_cont6 = :3 AND sl_su > 0) AS SL_BARCODE;

-- the stock barcodes in warehouse :2 of the product of barcode :1, oldest lot first (the screens
-- keep them and look the scanned one up among them)
-- @xml 0006 [yjelec]
SELECT cd_barcode, cd_barcode_lot, sl_cont6, sl_cont1, cd_zan, cd_unitprice, cd_name, cd_divi FROM ys_stock
 WHERE sl_cont6 = :2 AND cd_zan > 0 AND sl_cont1 = (SELECT x.sl_cont1 FROM ys_barcode x WHERE x.cd_barcode = :1)
 ORDER BY cd_barcode;

-- ysbar02: the stock of barcode :1 of product :3 in warehouse :2
-- @xml 0047 [yjelec]
SELECT cd_barcode, sl_cont6, sl_cont1, cd_zan, cd_unitprice FROM ys_stock
 WHERE cd_barcode = :1 AND sl_cont6 = :2 AND sl_cont1 = :3 AND cd_zan > 0;

-- ysbar06/07: the stock of barcode :1 of product :3 in warehouse :2 with the product classes
-- @xml 0027 [yjelec]
SELECT cd_barcode, sl_cont6, sl_cont1, cd_zan, cd_unitprice, cd_prodtype1, cd_prodtype2, cd_name, cd_divi FROM ys_stock
 WHERE cd_barcode = :1 AND sl_cont6 = :2 AND sl_cont1 = :3;

-- yjbarcodef2 (KEC label): the stock barcodes in warehouse :2 printed with the KEC label whose first
-- half starts :1 (the screen sends it padded to 24 characters, then "K", the second half and "KEC")
-- @xml 0021 [yjelec]
SELECT cd_barcode AS "CD_BARCODE", sl_cont1 AS "SL_CONT1", cd_name AS "CD_NAME", cd_divi AS "CD_DIVI",
       cd_unitprice AS "CD_UNITPRICE", cd_zan AS "CD_ZAN"
  FROM ys_stock WHERE cd_kec = TRIM(LEFT(:1, 24)) AND sl_cont6 = :2
 ORDER BY cd_barcode;

-- Shipping, receiving, returns, ERP transfer (the rows a screen sends are its whole list, so a row
-- already recorded is left as it is) -----------------------------------------------------------

-- ysbar02 (sl_type SALE: shipped, taken off the barcode) and yjbarcode (pSto: the barcode registered
-- as stock of warehouse sl_cont6 with quantity cd_amnt1)
-- @json 0012 [yjelec]
UPDATE ys_barcode
   SET sl_su = CASE WHEN :sl_type = 'pSto' THEN CAST(:cd_amnt1 AS INT) ELSE sl_su - CAST(:cd_amnt2 AS INT) END,
       sl_cont6 = CASE WHEN :sl_type = 'pSto' THEN :sl_cont6 ELSE sl_cont6 END
 WHERE cd_barcode = :cd_barcode
   AND NOT EXISTS (SELECT 1 FROM ys_scan WHERE sl_date = :sl_date AND sl_seq = :sl_seq AND sl_slno = :sl_slno
                     AND cd_barcode = :cd_barcode);
INSERT INTO ys_scan (sl_date, sl_seq, sl_slno, cd_barcode, cd_barcode_lot, sl_cont1, cd_amnt1, cd_amnt2, cd_unitprice,
                     cd_dramnt, cd_cramnt, sl_cont6, cd_rbarcode, sl_user, sl_tm, sl_type)
SELECT :sl_date, :sl_seq, :sl_slno, :cd_barcode, :cd_barcode_lot, :sl_cont1, CAST(:cd_amnt1 AS INT), CAST(:cd_amnt2 AS INT),
       CAST(NULLIF(:cd_unitprice, '') AS INT), CAST(NULLIF(:cd_dramnt, '') AS INT), CAST(NULLIF(:cd_cramnt, '') AS INT),
       :sl_cont6, :cd_rbarcode, COALESCE(CAST(:sl_user AS VARCHAR(20)), :Sabun), :sl_tm, :sl_type
 WHERE NOT EXISTS (SELECT 1 FROM ys_scan WHERE sl_date = :sl_date AND sl_seq = :sl_seq AND sl_slno = :sl_slno
                     AND cd_barcode = :cd_barcode);

-- ysbar02 after a save: 0029 (document :1/:2, first line :3) then 0028 close the document's new rows
-- @xml 0029 [yjelec]
UPDATE ys_scan SET sl_done = 'S' WHERE sl_date = :1 AND sl_seq = :2 AND sl_slno >= :3 AND sl_done IS NULL;

-- @xml 0028 [yjelec]
UPDATE ys_scan SET sl_done = 'Y' WHERE sl_date = :1 AND sl_seq = :2 AND sl_done = 'S';

-- ysbar03 (PURC) and ysbar10 (RETP): received into warehouse sl_cont6
-- @json 0013 [yjelec]
UPDATE ys_barcode SET sl_cont6 = :sl_cont6
 WHERE cd_barcode = :cd_barcode
   AND NOT EXISTS (SELECT 1 FROM ys_scan WHERE sl_date = :sl_date AND sl_seq = :sl_seq AND sl_slno = :sl_slno
                     AND cd_barcode = :cd_barcode);
INSERT INTO ys_scan (sl_date, sl_seq, sl_slno, cd_barcode, cd_barcode_lot, sl_cont1, cd_amnt1, cd_amnt2, cd_unitprice,
                     cd_dramnt, cd_cramnt, sl_cont6, cd_rbarcode, cd_kec, sl_user, sl_tm, sl_type)
SELECT :sl_date, :sl_seq, :sl_slno, :cd_barcode, :cd_barcode_lot, :sl_cont1, CAST(:cd_amnt1 AS INT), CAST(:cd_amnt2 AS INT),
       CAST(NULLIF(:cd_unitprice, '') AS INT), CAST(NULLIF(:cd_dramnt, '') AS INT), CAST(NULLIF(:cd_cramnt, '') AS INT),
       :sl_cont6, :cd_rbarcode, :cd_kec, COALESCE(CAST(:sl_user AS VARCHAR(20)), :Sabun), :sl_tm, :sl_type
 WHERE NOT EXISTS (SELECT 1 FROM ys_scan WHERE sl_date = :sl_date AND sl_seq = :sl_seq AND sl_slno = :sl_slno
                     AND cd_barcode = :cd_barcode);

-- ysbar02 delete scan: the barcodes of lot :4 come off order line :1/:2/:3, and what they shipped
-- goes back on them
-- @xml 0033 [yjelec]
UPDATE ys_barcode b
   SET sl_su = sl_su + (SELECT SUM(s.cd_amnt2) FROM ys_scan s
                         WHERE s.sl_date = :1 AND s.sl_seq = :2 AND s.sl_slno = :3 AND s.cd_barcode_lot = :4
                           AND s.sl_type = 'SALE' AND s.cd_barcode = b.cd_barcode)
 WHERE cd_barcode IN (SELECT cd_barcode FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND sl_slno = :3
                         AND cd_barcode_lot = :4 AND sl_type = 'SALE');
DELETE FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND sl_slno = :3 AND cd_barcode_lot = :4 AND sl_type = 'SALE';

-- ysbar03 delete scan: barcode :4 comes off receipt line :1/:2/:3 and is no longer in our stock
-- @xml 0032 [yjelec]
UPDATE ys_barcode SET sl_cont6 = NULL
 WHERE cd_barcode = :4
   AND EXISTS (SELECT 1 FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND sl_slno = :3 AND cd_barcode = :4);
DELETE FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND sl_slno = :3 AND cd_barcode = :4;

-- ysbar10 delete scan: the barcodes of lot :4 come off return line :1/:2/:3 and are no longer in our
-- stock
-- @xml Y006 [yjelec]
UPDATE ys_barcode SET sl_cont6 = NULL
 WHERE cd_barcode IN (SELECT cd_barcode FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND sl_slno = :3
                         AND cd_barcode_lot = :4);
DELETE FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND sl_slno = :3 AND cd_barcode_lot = :4;

-- ysbar081: barcodes requested for ERP transfer document line sl_date/sl_seq/sl_slno
-- @json Y001 [yjelec]
INSERT INTO ys_scan (sl_date, sl_seq, sl_slno, cd_barcode, cd_barcode_lot, sl_cont1, cd_amnt1, cd_amnt2, cd_unitprice,
                     sl_cont6, sl_user, sl_tm, sl_type, cd_frdept, cd_todept)
SELECT :sl_date, :sl_seq, :sl_slno, :cd_barcode, :cd_barcode_lot, :sl_cont1, 0, CAST(:cd_order AS INT),
       CAST(NULLIF(:cd_unitprice, '') AS INT), :cd_frdept, :cd_fruser, :cd_frtm, 'MOVE', :cd_frdept, :cd_todept
 WHERE NOT EXISTS (SELECT 1 FROM ys_scan WHERE sl_date = :sl_date AND sl_seq = :sl_seq AND sl_slno = :sl_slno
                     AND cd_barcode = :cd_barcode);

-- ysbar081 delete scan: barcode :3 comes off ERP transfer document :1/:2
-- @xml 0056 [yjelec]
DELETE FROM ys_scan WHERE sl_date = :1 AND sl_seq = :2 AND cd_barcode = :3 AND sl_type = 'MOVE';

-- ysbar07/081 lot conversion: barcode arg_num_007 with no stock becomes stock of warehouse
-- arg_num_006 with quantity arg_num_008 (a barcode that already has stock is left as it is)
-- @json Y012 [yjelec]
UPDATE ys_barcode SET sl_cont6 = :arg_num_006, sl_su = CAST(:arg_num_008 AS INT)
 WHERE cd_barcode = :arg_num_007 AND (sl_cont6 IS NULL OR sl_su = 0);

-- ysbar05/081 after a save: Y008 (document date :1, seq :2) then Y009 close the new rows
-- @xml Y008 [yjelec]
UPDATE ys_move SET sl_done = 'S' WHERE cd_date = :1 AND sl_seq = :2 AND cd_zan > 0 AND sl_done IS NULL;
UPDATE ys_scan SET sl_done = 'S' WHERE sl_date = :1 AND sl_seq = :2 AND sl_type = 'MOVE' AND sl_done IS NULL;

-- @xml Y009 [yjelec]
UPDATE ys_move SET sl_done = 'Y' WHERE cd_date = :1 AND sl_seq = :2 AND sl_done = 'S';
UPDATE ys_scan SET sl_done = 'Y' WHERE sl_date = :1 AND sl_seq = :2 AND sl_done = 'S';

-- Transfer requests between warehouses (ysbar041 request, ysbar05 confirm, yjbarmovef2 list) --------

-- a new request document number for date IN_DATE (the reply is :seq)
-- @json 0048 [yjelec]
INSERT INTO ys_docno (in_date, in_dbname, sl_seq, sl_user) VALUES (:in_date, :in_dbname, :seq, :user);

-- @json 0023 [yjelec]
INSERT INTO ys_move (cd_date, cd_barcode, cd_rbarcode, cd_barcode_lot, sl_cont1, cd_frtm, cd_totm, cd_fruser, cd_touser,
                     cd_order, cd_zan, cd_unitprice, cd_frdept, cd_todept, sl_date, sl_seq, sl_slno)
SELECT :cd_date, :cd_barcode, :cd_rbarcode, :cd_barcode_lot, :sl_cont1, :cd_frtm, :cd_totm, :cd_fruser, :cd_touser,
       CAST(:cd_order AS INT), CAST(:cd_zan AS INT), CAST(NULLIF(:cd_unitprice, '') AS INT), :cd_frdept, :cd_todept,
       :sl_date, :sl_seq, :sl_slno
 WHERE NOT EXISTS (SELECT 1 FROM ys_move WHERE cd_date = :cd_date AND cd_barcode = :cd_barcode AND cd_frtm = :cd_frtm);

-- confirmed: the request row takes the confirmed quantity and the barcode moves to warehouse cd_todept
-- @json 0025 [yjelec]
UPDATE ys_move SET cd_zan = CAST(:cd_zan AS INT), cd_totm = :cd_totm, cd_touser = :cd_touser, cd_rbarcode = :cd_rbarcode
 WHERE cd_date = :cd_date AND cd_barcode = :cd_barcode AND cd_frtm = :cd_frtm;
UPDATE ys_barcode SET sl_cont6 = :cd_todept WHERE cd_barcode = :cd_barcode;

-- ysbar041 delete scan: the request of barcode :2 made on date :1 at time :3 from warehouse :4 to
-- warehouse :5 is withdrawn
-- @xml 0034 [yjelec]
DELETE FROM ys_move WHERE cd_date = :1 AND cd_barcode = :2 AND cd_frtm = :3 AND cd_frdept = :4 AND cd_todept = :5;

-- ysbar05 delete scan: the confirmation of that request is taken back, a confirmed barcode goes back to
-- warehouse :4
-- @xml 0035 [yjelec]
UPDATE ys_barcode SET sl_cont6 = :4
 WHERE cd_barcode IN (SELECT cd_barcode FROM ys_move WHERE cd_date = :1 AND cd_barcode = :2 AND cd_frtm = :3
                         AND cd_frdept = :4 AND cd_todept = :5 AND cd_zan > 0);
UPDATE ys_move SET cd_zan = 0, cd_totm = '', cd_touser = '', sl_done = NULL
 WHERE cd_date = :1 AND cd_barcode = :2 AND cd_frtm = :3 AND cd_frdept = :4 AND cd_todept = :5;

-- ysbar041: the requests made on date :1 at time :2 (one screen session)
-- @xml 0022 [yjelec]
SELECT * EXCEPT (cd_rbarcode) FROM ys_move_line WHERE cd_date = :1 AND cd_frtm = :2 ORDER BY cd_barcode;

-- ysbar05: the requests of date :1 from warehouse :2 to warehouse :3
-- @xml 0057 [yjelec]
SELECT * FROM ys_move_line WHERE cd_date = :1 AND cd_frdept = :2 AND cd_todept = :3 ORDER BY cd_barcode;

-- ysbar05 with 잔량 ticked: those of them not confirmed yet
-- @xml 0058 [yjelec]
SELECT * FROM ys_move_line WHERE cd_date = :1 AND cd_frdept = :2 AND cd_todept = :3 AND cd_zan < cd_order
 ORDER BY cd_barcode;

-- yjbarmovef2 from ysbar04/041 (cd_type MOVE): the requests of date :1 leaving warehouse :2, one line
-- per request time
-- @xml 0043 [yjelec]
SELECT * FROM ys_move_sum WHERE cd_date = :1 AND cd_frdept = :2 ORDER BY cd_frtm;

-- yjbarmovef2 from ysbar05/051 (cd_type ALL): the requests of date :1 arriving at warehouse :3
-- @xml 0024 [yjelec]
SELECT * FROM ys_move_sum WHERE cd_date = :1 AND cd_todept = :3 ORDER BY cd_frtm;

-- Stock-taking (ysbar06 with yjverifylstf2) -----------------------------------------------------

-- the stock-taking documents of warehouse :1
-- @xml 0026 [yjelec]
SELECT v.cd_code AS cd_code, v.cd_name AS cd_name, v.wh_cd AS wh_cd, w.cd_lname AS wh_cd_nm, v.apply_dt AS apply_dt,
       v.sl_cont1 AS sl_cont1, v.sl_cont1_nm AS sl_cont1_nm, v.sl_cont2 AS sl_cont2, v.sl_cont2_nm AS sl_cont2_nm,
       v.sl_cont3 AS sl_cont3, v.sl_cont3_nm AS sl_cont3_nm
  FROM ys_verify v LEFT JOIN pickers_code w ON w.cd_type = 'WH01' AND w.cd_code = v.wh_cd
 WHERE v.wh_cd = :1
 ORDER BY v.cd_code;

-- one counted barcode
-- @json 0018 [yjelec]
INSERT INTO ys_verify_scan (real_cd, cd_barcode, cd_barcode_lot, sl_date, cd_code, sl_tm, sl_user, sl_su, sl_dept, cd_kec)
SELECT :real_cd, :cd_barcode, :cd_barcode_lot, :sl_date, :cd_code, :sl_tm, :sl_user, CAST(:sl_su AS INT), :sl_dept, :cd_kec
 WHERE NOT EXISTS (SELECT 1 FROM ys_verify_scan WHERE real_cd = :real_cd AND cd_barcode = :cd_barcode);

-- was barcode :1 counted on date :2 in warehouse :3
-- @xml 0019 [yjelec]
SELECT cd_barcode AS cd_barcode FROM ys_verify_scan WHERE cd_barcode = :1 AND sl_date = :2 AND sl_dept = :3;

-- barcodes of product :3 counted by user :2 on document :1
-- @xml 0050 [yjelec]
SELECT COUNT(*) AS tcount FROM ys_verify_scan WHERE real_cd = :1 AND sl_user = :2 AND cd_code = :3;

-- Stock split (ysbar07) ---------------------------------------------------------------------------

-- the parts barcode :1 of warehouse :2 was split into; one empty row when it was not split (the
-- screen then reads its stock with 0027)
-- @xml 0036 [yjelec]
SELECT d.cd_barcode AS cd_barcode, d.sl_cont6 AS sl_cont6, d.sl_cont1 AS sl_cont1, d.cd_newzan AS cd_zan,
       d.cd_unitprice AS cd_unitprice, p.cd_prodtype2 AS cd_prodtype2, p.cd_name AS cd_name, p.cd_divi AS cd_divi
  FROM (VALUES (1)) x(n)
  LEFT JOIN ys_divi d ON d.cd_barcode = :1 AND d.sl_cont6 = :2
  LEFT JOIN ys_prod p ON p.cd_prod = d.sl_cont1
 ORDER BY d.cd_seq;

-- an earlier split of barcode :1 in warehouse :2 is dropped before the new one is sent
-- @xml 0037 [yjelec]
DELETE FROM ys_divi WHERE cd_barcode = :1 AND sl_cont6 = :2;

-- @json 0030 [yjelec]
INSERT INTO ys_divi (cd_barcode, cd_seq, cd_date, sl_newbarcode, sl_cont6, sl_cont1, cd_newzan, cd_unitprice, sl_user,
                     sl_tm, sl_prt)
VALUES (:cd_barcode, :cd_seq, :cd_date,
        CASE WHEN :cd_seq = '0000000001' THEN :cd_barcode
             ELSE :cd_barcode || '-' || CAST(CAST(:cd_seq AS INT) AS VARCHAR) END,
        :sl_cont6, :sl_cont1, CAST(:cd_newzan AS INT), CAST(NULLIF(:cd_unitprice, '') AS INT), :sl_user, :sl_tm, :sl_prt);
